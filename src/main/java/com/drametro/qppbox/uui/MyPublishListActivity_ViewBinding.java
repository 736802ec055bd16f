/*
 * Connects MyPublishListActivity to its layout. The constructor looks up seven views by id and
 * stores them in the activity's fields. Clicks on the back button, mEmptyBox, mPackage and
 * mPurchasing all go to the activity's single onClick, which tells them apart by id. The
 * one-argument constructor searches the window's decor view, so the activity's content view must
 * already be set. unbind undoes both halves and may run only once per binding; after it, the
 * activity's view fields are null.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.drametro.qppbox.R;

public class MyPublishListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses null to detect a second call.
   */
  private MyPublishListActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so unbind can still reach
   * them to remove their listeners after clearing the target.
   */
  private View mBackBtnView;
  private View mEmptyBoxView;
  private View mPackageView;
  private View mPurchasingView;

  @UiThread
  public MyPublishListActivity_ViewBinding(MyPublishListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPublishListActivity_ViewBinding(final MyPublishListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, stops binding with an exception whose message
    // includes the given description, so the layout must contain every one of these ids.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", RelativeLayout.class);
    mBackBtnView = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEmptyBox, "field 'mEmptyBox' and method 'onClick'");
    target.mEmptyBox = Utils.castView(view, R.id.mEmptyBox, "field 'mEmptyBox'", TextView.class);
    mEmptyBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPackage, "field 'mPackage' and method 'onClick'");
    target.mPackage = Utils.castView(view, R.id.mPackage, "field 'mPackage'", TextView.class);
    mPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPurchasing, "field 'mPurchasing' and method 'onClick'");
    target.mPurchasing = Utils.castView(view, R.id.mPurchasing, "field 'mPurchasing'", TextView.class);
    mPurchasingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTital = Utils.findRequiredViewAsType(source, R.id.mTital, "field 'mTital'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPublishListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later call fail at the check above instead of touching
    // nulled views.
    this.target = null;

    target.content = null;
    target.mTitleBar = null;
    target.mBackBtn = null;
    target.mEmptyBox = null;
    target.mPackage = null;
    target.mPurchasing = null;
    target.mTital = null;

    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mEmptyBoxView.setOnClickListener(null);
    mEmptyBoxView = null;
    mPackageView.setOnClickListener(null);
    mPackageView = null;
    mPurchasingView.setOnClickListener(null);
    mPurchasingView = null;
  }
}
