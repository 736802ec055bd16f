/*
 * Connects OrderTransportingActivity's annotated view fields and its onClick handler to the
 * inflated layout. The constructor looks up each id under the source view, casts it to the field's
 * type and stores it on the target. Each of the five clickable views is also kept here and given a
 * DebouncingOnClickListener that forwards to target.onClick. unbind undoes all of this and may run
 * only once.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

public class OrderTransportingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is the guard against a second unbind.
   */
  private OrderTransportingActivity target;

  /**
   * Clickable views are kept only so unbind can detach their listeners.
   */
  private View backBtnView;

  private View reportBtnView;

  private View logisticsLayoutView;

  private View contactLayoutView;

  private View packageStateView;

  @UiThread
  public OrderTransportingActivity_ViewBinding(OrderTransportingActivity target) {
    // Uses the window's decor view as the root, so setContentView must run first, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderTransportingActivity_ViewBinding(final OrderTransportingActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the message names the field for
    // the error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    // Lookup and cast are split so the same view instance serves as both the field and the
    // listener host.
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener filters out rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners forward to the same onClick, where the view id decides the action.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mReportBtn, "field 'mReportBtn' and method 'onClick'");
    target.mReportBtn = Utils.castView(view, R.id.mReportBtn, "field 'mReportBtn'", LinearLayout.class);
    reportBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.mOrderNum, "field 'mOrderNum'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", TextView.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.mUserPhone, "field 'mUserPhone'", TextView.class);
    target.mOrderAddress = Utils.findRequiredViewAsType(source, R.id.mOrderAddress, "field 'mOrderAddress'", TextView.class);
    target.mBuyPrice = Utils.findRequiredViewAsType(source, R.id.mBuyPrice, "field 'mBuyPrice'", TextView.class);
    target.mPriceLayout = Utils.findRequiredViewAsType(source, R.id.mPriceLayout, "field 'mPriceLayout'", RelativeLayout.class);
    target.mGoodsWeight = Utils.findRequiredViewAsType(source, R.id.mGoodsWeight, "field 'mGoodsWeight'", TextView.class);
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.mTotalMoney, "field 'mTotalMoney'", TextView.class);
    target.mGoodsType = Utils.findRequiredViewAsType(source, R.id.mGoodsType, "field 'mGoodsType'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.mDesc, "field 'mDesc'", TextView.class);
    // The logistics row is also clickable, even though onInit sometimes hides it.
    view = Utils.findRequiredView(source, R.id.mLogisticsLayout, "field 'mLogisticsLayout' and method 'onClick'");
    target.mLogisticsLayout = Utils.castView(view, R.id.mLogisticsLayout, "field 'mLogisticsLayout'", RelativeLayout.class);
    logisticsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.mGoodsImg, "field 'mGoodsImg'", RecyclerView.class);
    target.mCancelOrder = Utils.findRequiredViewAsType(source, R.id.mCancelOrder, "field 'mCancelOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mContactLayout, "field 'mContactLayout' and method 'onClick'");
    target.mContactLayout = Utils.castView(view, R.id.mContactLayout, "field 'mContactLayout'", LinearLayout.class);
    contactLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPackageState, "field 'mPackageState' and method 'onClick'");
    target.mPackageState = Utils.castView(view, R.id.mPackageState, "field 'mPackageState'", TextView.class);
    packageStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mState = Utils.findRequiredViewAsType(source, R.id.mState, "field 'mState'", TextView.class);
    target.mOrderState = Utils.findRequiredViewAsType(source, R.id.mOrderState, "field 'mOrderState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTransportingActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    // After this, activity code that touches these fields sees null.
    target.mTitle = null;
    target.mBackBtn = null;
    target.mReportBtn = null;
    target.mTitleBar = null;
    target.mOrderNum = null;
    target.mUserName = null;
    target.mUserPhone = null;
    target.mOrderAddress = null;
    target.mBuyPrice = null;
    target.mPriceLayout = null;
    target.mGoodsWeight = null;
    target.mTotalMoney = null;
    target.mGoodsType = null;
    target.mDesc = null;
    target.mLogisticsLayout = null;
    target.mGoodsImg = null;
    target.mCancelOrder = null;
    target.mContactLayout = null;
    target.mPackageState = null;
    target.mState = null;
    target.mOrderState = null;

    // Each listener is detached so the views stop referring to the target through its anonymous
    // listener.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    reportBtnView.setOnClickListener(null);
    reportBtnView = null;
    logisticsLayoutView.setOnClickListener(null);
    logisticsLayoutView = null;
    contactLayoutView.setOnClickListener(null);
    contactLayoutView = null;
    packageStateView.setOnClickListener(null);
    packageStateView = null;
  }
}
