/*
 * Binds BalanceWayActivity's back button, title bar and account list with ButterKnife, and sends
 * back-button and create-account clicks to its onClick. The create-account view has no field in
 * the activity, so only this class holds it, which unbind needs to clear its listener.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

public class BalanceWayActivity_ViewBinding implements Unbinder {
  private BalanceWayActivity target;

  private View mBackBtnView;

  private View mCreateAccountView;

  @UiThread
  public BalanceWayActivity_ViewBinding(BalanceWayActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceWayActivity_ViewBinding(final BalanceWayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", RelativeLayout.class);
    mBackBtnView = view;
    // Clicks are debounced: a second click before the first has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.mBalanceWayList = Utils.findRequiredViewAsType(source, R.id.mBalanceWayList, "field 'mBalanceWayList'", ListView.class);
    // Looked up only for its click handler; binding fails here if the layout lacks this view.
    view = Utils.findRequiredView(source, R.id.mCreateAccount, "method 'onClick'");
    mCreateAccountView = view;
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
    BalanceWayActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitleBar = null;
    target.mBalanceWayList = null;

    // Removing the listeners drops the views' references back to the activity.
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mCreateAccountView.setOnClickListener(null);
    mCreateAccountView = null;
  }
}
