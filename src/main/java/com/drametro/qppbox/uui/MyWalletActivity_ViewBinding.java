/*
 * Binds MyWalletActivity's views and clicks with ButterKnife: the constructor looks up each id
 * under the given root, stores the view in the activity's field and sends clicks on three buttons
 * to target.onClick. unbind undoes this by nulling those fields and removing the listeners. The
 * binding keeps the target and the three clicked views for that reason, and it can be unbound only
 * once.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.drametro.qppbox.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * The views that got a click listener, kept so unbind can remove them.
   */
  private View mGetMoneyView;
  private View mMoneyDetailView;
  private View mBackBtnView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // The decor view is the root, so ids are looked up in the whole window; this needs
    // setContentView to have run, or the required views are missing and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found or the view is not of the given type; the string names the
    // field and method in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.mMoneyCount = Utils.findRequiredViewAsType(source, R.id.mMoneyCount, "field 'mMoneyCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mGetMoney, "field 'mGetMoney' and method 'onClick'");
    target.mGetMoney = Utils.castView(view, R.id.mGetMoney, "field 'mGetMoney'", Button.class);
    mGetMoneyView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run once after a
    // handled click, so a double tap calls onClick once. All three buttons call the same onClick,
    // which gets the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMoneyDetail, "field 'mMoneyDetail' and method 'onClick'");
    target.mMoneyDetail = Utils.castView(view, R.id.mMoneyDetail, "field 'mMoneyDetail'", Button.class);
    mMoneyDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.mTotalMoney, "field 'mTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", RelativeLayout.class);
    mBackBtnView = view;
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
    MyWalletActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mMoneyCount = null;
    target.mGetMoney = null;
    target.mMoneyDetail = null;
    target.mTotalMoney = null;
    target.mBackBtn = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    mGetMoneyView.setOnClickListener(null);
    mGetMoneyView = null;
    mMoneyDetailView.setOnClickListener(null);
    mMoneyDetailView = null;
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
  }
}
