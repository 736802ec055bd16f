/*
 * Binds MyPublishActivity's title bar and its four clickable views (mBackBtn, mPublishLayout,
 * mSellLayout and mBuyLayout) to the activity's fields. All four clicks go to the activity's one
 * onClick. Every clickable view is also stored on the activity, so each id is looked up once, cast
 * to its field type, and then given a debouncing listener. The binder must be unbound exactly
 * once; afterwards the activity's fields are null and the views no longer hold the activity
 * through their listeners.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.drametro.qppbox.R;

public class MyPublishActivity_ViewBinding implements Unbinder {
  private MyPublishActivity target;

  private View mBackBtnView;
  private View mPublishLayoutView;
  private View mSellLayoutView;
  private View mBuyLayoutView;

  @UiThread
  public MyPublishActivity_ViewBinding(MyPublishActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPublishActivity_ViewBinding(final MyPublishActivity target, View source) {
    this.target = target;

    View view;
    // The title bar is stored only; it has no listener.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    // Here mBackBtn is cast to ImageView, so the layout's back view must be an ImageView or
    // castView throws.
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    mBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPublishLayout, "field 'mPublishLayout' and method 'onClick'");
    target.mPublishLayout = Utils.castView(view, R.id.mPublishLayout, "field 'mPublishLayout'", RelativeLayout.class);
    mPublishLayoutView = view;
    // All four listeners call the same onClick, so the activity must switch on the passed view's
    // id to know which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSellLayout, "field 'mSellLayout' and method 'onClick'");
    target.mSellLayout = Utils.castView(view, R.id.mSellLayout, "field 'mSellLayout'", RelativeLayout.class);
    mSellLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBuyLayout, "field 'mBuyLayout' and method 'onClick'");
    target.mBuyLayout = Utils.castView(view, R.id.mBuyLayout, "field 'mBuyLayout'", RelativeLayout.class);
    mBuyLayoutView = view;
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
    MyPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled here, any later unbind throws at the check above.
    this.target = null;

    // Activity code must not use these fields after unbind, since they are null from here on.
    target.mTitleBar = null;
    target.mBackBtn = null;
    target.mPublishLayout = null;
    target.mSellLayout = null;
    target.mBuyLayout = null;

    // Each listener is removed before its view field is nulled; the reverse order would
    // dereference null.
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mPublishLayoutView.setOnClickListener(null);
    mPublishLayoutView = null;
    mSellLayoutView.setOnClickListener(null);
    mSellLayoutView = null;
    mBuyLayoutView.setOnClickListener(null);
    mBuyLayoutView = null;
  }
}
