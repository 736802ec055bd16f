/*
 * Binds a TravelMainActivity to its views. Two image buttons and two text labels are looked up,
 * typed and wired so that clicks go to target.onClick. Two plain views and the ViewPager are then
 * bound without listeners. The four clickable views are remembered here for unbind, which clears
 * every bound field and detaches the listeners. Use one binding per activity instance and unbind
 * once, because a second call throws.
 */
package com.drametro.itravel.ui.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.drametro.qppbox.R;

public class TravelMainActivity_ViewBinding implements Unbinder {
  private TravelMainActivity target;

  private View travel_main_cameraView;
  private View travel_main_searchView;
  private View text_mineView;
  private View text_allView;

  @UiThread
  public TravelMainActivity_ViewBinding(TravelMainActivity target) {
    // The one-argument form searches the whole window from its decor view, so it must run after
    // the content view is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelMainActivity_ViewBinding(final TravelMainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.travel_main_camera, "field 'travelMainCamera' and method 'onClick'");
    target.travelMainCamera = Utils.castView(view, R.id.travel_main_camera, "field 'travelMainCamera'", ImageButton.class);
    travel_main_cameraView = view;
    // Debouncing collapses quick repeated taps into one call; all four listeners share
    // target.onClick, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.travel_main_search, "field 'travelMainSearch' and method 'onClick'");
    target.travelMainSearch = Utils.castView(view, R.id.travel_main_search, "field 'travelMainSearch'", ImageButton.class);
    travel_main_searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_mine, "field 'textMine' and method 'onClick'");
    target.textMine = Utils.castView(view, R.id.text_mine, "field 'textMine'", TextView.class);
    text_mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_all, "field 'textAll' and method 'onClick'");
    target.textAll = Utils.castView(view, R.id.text_all, "field 'textAll'", TextView.class);
    text_allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lineMine and lineAll are plain View fields with no click handling; the lookup still throws
    // if either id is missing.
    target.lineMine = Utils.findRequiredViewAsType(source, R.id.line_mine, "field 'lineMine'", View.class);
    target.lineAll = Utils.findRequiredViewAsType(source, R.id.line_all, "field 'lineAll'", View.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelMainActivity target = this.target;
    // Makes unbind one-shot: after the first call target is null, so any further call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.travelMainCamera = null;
    target.travelMainSearch = null;
    target.textMine = null;
    target.textAll = null;
    target.lineMine = null;
    target.lineAll = null;
    target.viewpager = null;

    // Removing the listeners also drops the anonymous classes' references to target, so these
    // views no longer keep the activity reachable.
    travel_main_cameraView.setOnClickListener(null);
    travel_main_cameraView = null;
    travel_main_searchView.setOnClickListener(null);
    travel_main_searchView = null;
    text_mineView.setOnClickListener(null);
    text_mineView = null;
    text_allView.setOnClickListener(null);
    text_allView = null;
  }
}
