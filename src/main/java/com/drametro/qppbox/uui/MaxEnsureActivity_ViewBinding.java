/*
 * Connects MaxEnsureActivity's annotated fields and its click handler to the views of its layout.
 * The constructors look up each id in the source view and fail at once if a view is missing or has
 * the wrong type. They assign each view to the activity field and send clicks on the back, cancel
 * and confirm views to the activity's single onClick. unbind reverses this by clearing the fields
 * and listeners, and it may be called only once.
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

public class MaxEnsureActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private MaxEnsureActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the activity's own
   * fields are cleared.
   */
  private View mBackBtnView;

  private View mCancelOrderView;

  private View mEnsureOrderView;

  @UiThread
  public MaxEnsureActivity_ViewBinding(MaxEnsureActivity target) {
    // Binds against the window's decor view, so it must run after the layout is inflated; onCreate
    // calls ButterKnife.bind right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaxEnsureActivity_ViewBinding(final MaxEnsureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so a layout without
    // mBackBtn fails here instead of later on a null field.
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", RelativeLayout.class);
    mBackBtnView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks. All three listeners call the
    // same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without click handlers use findRequiredViewAsType, which does the lookup and the typed
    // cast in one call.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.mOrderNum, "field 'mOrderNum'", TextView.class);
    target.mWaitSure = Utils.findRequiredViewAsType(source, R.id.mWaitSure, "field 'mWaitSure'", TextView.class);
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.mGoodsImg, "field 'mGoodsImg'", ImageView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.mGoodsName, "field 'mGoodsName'", TextView.class);
    target.mGoodsInfo = Utils.findRequiredViewAsType(source, R.id.mGoodsInfo, "field 'mGoodsInfo'", LinearLayout.class);
    target.mArriveDate = Utils.findRequiredViewAsType(source, R.id.mArriveDate, "field 'mArriveDate'", TextView.class);
    target.mGoodsPriceCount = Utils.findRequiredViewAsType(source, R.id.mGoodsPriceCount, "field 'mGoodsPriceCount'", TextView.class);
    target.mRentPrice = Utils.findRequiredViewAsType(source, R.id.mRentPrice, "field 'mRentPrice'", TextView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.mTotalPrice, "field 'mTotalPrice'", TextView.class);
    target.mLeaveTime = Utils.findRequiredViewAsType(source, R.id.mLeaveTime, "field 'mLeaveTime'", TextView.class);
    target.mGoodsUrl = Utils.findRequiredViewAsType(source, R.id.mGoodsUrl, "field 'mGoodsUrl'", TextView.class);
    target.mOrderDesc = Utils.findRequiredViewAsType(source, R.id.mOrderDesc, "field 'mOrderDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mCancelOrder, "field 'mCancelOrder' and method 'onClick'");
    target.mCancelOrder = Utils.castView(view, R.id.mCancelOrder, "field 'mCancelOrder'", TextView.class);
    mCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEnsureOrder, "field 'mEnsureOrder' and method 'onClick'");
    target.mEnsureOrder = Utils.castView(view, R.id.mEnsureOrder, "field 'mEnsureOrder'", TextView.class);
    mEnsureOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaxEnsureActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding references to views after unbinding.
    target.mBackBtn = null;
    target.mTitleBar = null;
    target.mOrderNum = null;
    target.mWaitSure = null;
    target.mGoodsImg = null;
    target.mGoodsName = null;
    target.mGoodsInfo = null;
    target.mArriveDate = null;
    target.mGoodsPriceCount = null;
    target.mRentPrice = null;
    target.mTotalPrice = null;
    target.mLeaveTime = null;
    target.mGoodsUrl = null;
    target.mOrderDesc = null;
    target.mCancelOrder = null;
    target.mEnsureOrder = null;

    // Removing the listeners drops the views' references to the listener objects, which capture
    // target.
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mCancelOrderView.setOnClickListener(null);
    mCancelOrderView = null;
    mEnsureOrderView.setOnClickListener(null);
    mEnsureOrderView = null;
  }
}
