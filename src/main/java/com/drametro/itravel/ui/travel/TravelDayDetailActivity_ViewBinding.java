/*
 * Binds a TravelDayDetailActivity's title text, ViewPager and four travel TextViews to its fields
 * by id, and sends clicks on those four TextViews to the activity's onClick through debouncing
 * listeners. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches any root it is given. unbind undoes both steps by nulling the activity fields and
 * detaching the listeners. It may run only once per binding.
 */
package com.drametro.itravel.ui.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

public class TravelDayDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a second unbind call uses that null to detect that the bindings
   * were already cleared.
   */
  private TravelDayDetailActivity target;

  /**
   * The clickable views are kept here, apart from the activity fields, so unbind can still detach
   * their listeners after it nulls those fields.
   */
  private View travelImgView;
  private View travelVideoView;
  private View travelTextView;
  private View travelVoiceView;

  @UiThread
  public TravelDayDetailActivity_ViewBinding(TravelDayDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelDayDetailActivity_ViewBinding(final TravelDayDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.dayNoTitle = Utils.findRequiredViewAsType(source, R.id.day_no_title, "field 'dayNoTitle'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewpager'", ViewPager.class);
    // findRequiredView throws if the id is missing, so a layout without any of these views fails
    // while binding rather than on first use.
    view = Utils.findRequiredView(source, R.id.travel_img, "field 'travelImg' and method 'onClick'");
    target.travelImg = Utils.castView(view, R.id.travel_img, "field 'travelImg'", TextView.class);
    travelImgView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.travel_video, "field 'travelVideo' and method 'onClick'");
    target.travelVideo = Utils.castView(view, R.id.travel_video, "field 'travelVideo'", TextView.class);
    travelVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.travel_text, "field 'travelText' and method 'onClick'");
    target.travelText = Utils.castView(view, R.id.travel_text, "field 'travelText'", TextView.class);
    travelTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.travel_voice, "field 'travelVoice' and method 'onClick'");
    target.travelVoice = Utils.castView(view, R.id.travel_voice, "field 'travelVoice'", TextView.class);
    travelVoiceView = view;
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
    TravelDayDetailActivity target = this.target;
    // The first call nulls target, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayNoTitle = null;
    target.viewpager = null;
    target.travelImg = null;
    target.travelVideo = null;
    target.travelText = null;
    target.travelVoice = null;

    // Each anonymous listener captures the final target, so removing the listeners drops those
    // references to the activity.
    travelImgView.setOnClickListener(null);
    travelImgView = null;
    travelVideoView.setOnClickListener(null);
    travelVideoView = null;
    travelTextView.setOnClickListener(null);
    travelTextView = null;
    travelVoiceView.setOnClickListener(null);
    travelVoiceView = null;
  }
}
