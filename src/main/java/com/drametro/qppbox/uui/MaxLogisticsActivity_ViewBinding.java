/*
 * Connects `MaxLogisticsActivity`'s `@BindView` fields and its `onClick` method to the views of
 * its layout. The constructor finds each view by id under the source view, casts it to the field's
 * type and assigns it. The four clickable views also get a listener that forwards to
 * `target.onClick`, and are kept here so `unbind` can detach them. `unbind` clears the activity's
 * fields and these listeners, and may run once.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

public class MaxLogisticsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until `unbind`; null marks the bindings as cleared.
   */
  private MaxLogisticsActivity target;

  /**
   * Held separately from the activity's fields so their listeners can still be removed after those
   * fields are nulled.
   */
  private View mPackageStateView;
  private View mReportBtnView;
  private View mContactLayoutView;
  private View mBackBtnView;

  @UiThread
  public MaxLogisticsActivity_ViewBinding(MaxLogisticsActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set;
    // `onCreate` calls `setContentView` before `ButterKnife.bind`.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaxLogisticsActivity_ViewBinding(final MaxLogisticsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the source or the view is not a `TextView`; the message
    // names the field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    // The view is found and cast in two steps so the same object is stored in the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    mBackBtnView = view;
    // Butter Knife's debouncing listener drops a click that follows another too closely, which
    // keeps a double tap from starting two requests or pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mReportBtn, "field 'mReportBtn' and method 'onClick'");
    target.mReportBtn = Utils.castView(view, R.id.mReportBtn, "field 'mReportBtn'", LinearLayout.class);
    mReportBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.mOrderNum, "field 'mOrderNum'", TextView.class);
    target.mOrderState = Utils.findRequiredViewAsType(source, R.id.mOrderState, "field 'mOrderState'", TextView.class);
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.mGoodsImg, "field 'mGoodsImg'", ImageView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.mGoodsName, "field 'mGoodsName'", TextView.class);
    target.mGoodsInfo = Utils.findRequiredViewAsType(source, R.id.mGoodsInfo, "field 'mGoodsInfo'", LinearLayout.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", TextView.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.mUserPhone, "field 'mUserPhone'", TextView.class);
    target.mOrderAddress = Utils.findRequiredViewAsType(source, R.id.mOrderAddress, "field 'mOrderAddress'", TextView.class);
    target.mArriveDate = Utils.findRequiredViewAsType(source, R.id.mArriveDate, "field 'mArriveDate'", TextView.class);
    target.mGoodsPriceCount = Utils.findRequiredViewAsType(source, R.id.mGoodsPriceCount, "field 'mGoodsPriceCount'", TextView.class);
    target.mRentPrice = Utils.findRequiredViewAsType(source, R.id.mRentPrice, "field 'mRentPrice'", TextView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.mTotalPrice, "field 'mTotalPrice'", TextView.class);
    target.mLeaveTime = Utils.findRequiredViewAsType(source, R.id.mLeaveTime, "field 'mLeaveTime'", TextView.class);
    target.mGoodsUrl = Utils.findRequiredViewAsType(source, R.id.mGoodsUrl, "field 'mGoodsUrl'", TextView.class);
    target.mOrderDesc = Utils.findRequiredViewAsType(source, R.id.mOrderDesc, "field 'mOrderDesc'", TextView.class);
    target.mCancelOrder = Utils.findRequiredViewAsType(source, R.id.mCancelOrder, "field 'mCancelOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mContactLayout, "field 'mContactLayout' and method 'onClick'");
    target.mContactLayout = Utils.castView(view, R.id.mContactLayout, "field 'mContactLayout'", LinearLayout.class);
    mContactLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPackageState, "field 'mPackageState' and method 'onClick'");
    target.mPackageState = Utils.castView(view, R.id.mPackageState, "field 'mPackageState'", TextView.class);
    mPackageStateView = view;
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
    MaxLogisticsActivity target = this.target;
    // A second `unbind` call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.mTitle = null;
    target.mBackBtn = null;
    target.mReportBtn = null;
    target.mTitleBar = null;
    target.mOrderNum = null;
    target.mOrderState = null;
    target.mGoodsImg = null;
    target.mGoodsName = null;
    target.mGoodsInfo = null;
    target.mUserName = null;
    target.mUserPhone = null;
    target.mOrderAddress = null;
    target.mArriveDate = null;
    target.mGoodsPriceCount = null;
    target.mRentPrice = null;
    target.mTotalPrice = null;
    target.mLeaveTime = null;
    target.mGoodsUrl = null;
    target.mOrderDesc = null;
    target.mCancelOrder = null;
    target.mContactLayout = null;
    target.mPackageState = null;

    // Removing the listeners drops the views' references back to this binding and, through it, to
    // the activity.
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mReportBtnView.setOnClickListener(null);
    mReportBtnView = null;
    mContactLayoutView.setOnClickListener(null);
    mContactLayoutView = null;
    mPackageStateView.setOnClickListener(null);
    mPackageStateView = null;
  }
}
