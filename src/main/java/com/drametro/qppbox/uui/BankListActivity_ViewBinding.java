/*
 * Binds BankListActivity's back button, title bar and list to the activity's fields. Back-button
 * clicks are routed to onBack rather than to an onClick. Only the back button has a listener, so
 * unbind detaches a single listener after clearing the three fields.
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

public class BankListActivity_ViewBinding implements Unbinder {
  private BankListActivity target;

  private View mBackBtnView;

  @UiThread
  public BankListActivity_ViewBinding(BankListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankListActivity_ViewBinding(final BankListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onBack'");
    // The layout's mBackBtn must be a RelativeLayout, or castView throws while the binder is
    // built.
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", RelativeLayout.class);
    mBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The generated code calls onBack(View) directly, so the activity must keep that method
        // non-private with this signature.
        target.onBack(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    // The list is cast to android.widget.ListView, so the layout may use ListView or any subclass
    // of it.
    target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'myListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the cleanup, so a repeated unbind throws at the check above it.
    this.target = null;

    target.mBackBtn = null;
    target.mTitleBar = null;
    target.myListView = null;

    // Removing the listener releases the anonymous class's captured reference to the activity.
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
  }
}
