/*
 * Connects a TabBdMap to the views under its root view. The constructor looks up the map, the
 * search box and four image buttons by id, stores them in the target's fields, and sends clicks on
 * the buttons to target.onClick. The four clickable views are also kept here so that unbind can
 * detach their listeners later. Build one binding per inflated view and call unbind exactly once,
 * because a second call throws.
 */
package com.drametro.itravel.tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.baidu.mapapi.map.MapView;
import com.drametro.qppbox.R;

public class TabBdMap_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and uses that null to detect a
   * repeated call.
   */
  private TabBdMap target;

  /**
   * Held only so unbind can remove this view's listener; the target's field for the same view is
   * cleared separately.
   */
  private View map_location_1View;
  private View map_location_2View;
  private View map_location_3View;
  private View map_button_changeView;

  @UiThread
  public TabBdMap_ViewBinding(final TabBdMap target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing under source or the view has another type, so a layout change
    // fails here instead of later with a null field.
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    target.editMapSearch = Utils.findRequiredViewAsType(source, R.id.edit_map_search, "field 'editMapSearch'", EditText.class);
    // One lookup serves both the typed field and the click listener below.
    view = Utils.findRequiredView(source, R.id.map_location_1, "field 'mapLocation1' and method 'onClick'");
    target.mapLocation1 = Utils.castView(view, R.id.map_location_1, "field 'mapLocation1'", ImageButton.class);
    map_location_1View = view;
    // The debouncing listener collapses rapid repeat taps into one call; all four buttons share
    // target.onClick, which receives the tapped view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_location_2, "field 'mapLocation2' and method 'onClick'");
    target.mapLocation2 = Utils.castView(view, R.id.map_location_2, "field 'mapLocation2'", ImageButton.class);
    map_location_2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_location_3, "field 'mapLocation3' and method 'onClick'");
    target.mapLocation3 = Utils.castView(view, R.id.map_location_3, "field 'mapLocation3'", ImageButton.class);
    map_location_3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_button_change, "field 'mapButtonChange' and method 'onClick'");
    target.mapButtonChange = Utils.castView(view, R.id.map_button_change, "field 'mapButtonChange'", ImageButton.class);
    map_button_changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabBdMap target = this.target;
    // Makes unbind one-shot: the first call nulls target, so any later call fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bmapView = null;
    target.editMapSearch = null;
    target.mapLocation1 = null;
    target.mapLocation2 = null;
    target.mapLocation3 = null;
    target.mapButtonChange = null;

    // Removing the listeners also drops the anonymous classes' references to target, so these
    // views no longer keep the fragment reachable.
    map_location_1View.setOnClickListener(null);
    map_location_1View = null;
    map_location_2View.setOnClickListener(null);
    map_location_2View = null;
    map_location_3View.setOnClickListener(null);
    map_location_3View = null;
    map_button_changeView.setOnClickListener(null);
    map_button_changeView = null;
  }
}
