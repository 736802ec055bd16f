/*
 * Connects PackageDetailActivity's annotated fields to views found under a given root and routes
 * clicks on five of them to the activity's onClick; unbind undoes both. The one-argument
 * constructor uses the window's decor view as that root. Each lookup throws if the id is missing
 * or the view has the wrong type, naming the field in the message. Clicks go through
 * DebouncingOnClickListener, which drops rapid repeat clicks. After unbind every bound field in
 * the activity is null and the views no longer call back into it.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.itravel.widget.CircularImageView;
import com.drametro.qppbox.R;

public class PackageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, so a second unbind call throws.
   */
  private PackageDetailActivity target;

  /**
   * Views that got click listeners are kept here so unbind can detach those listeners.
   */
  private View mTextBtnView;
  private View mBackBtnView;
  private View mUserHomeBtnView;
  private View mContactLayoutView;
  private View mCollectionLayoutView;

  @UiThread
  public PackageDetailActivity_ViewBinding(PackageDetailActivity target) {
    // Uses the activity's decor view as the root, so any view in its content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageDetailActivity_ViewBinding(final PackageDetailActivity target, View source) {
    this.target = target;

    View view;
    // A view with both a field and a click handler is looked up once, then cast separately, so the
    // same view gets the field and the listener; the message names both.
    view = Utils.findRequiredView(source, R.id.mTextBtn, "field 'mTextBtn' and method 'onClick'");
    target.mTextBtn = Utils.castView(view, R.id.mTextBtn, "field 'mTextBtn'", TextView.class);
    mTextBtnView = view;
    // Every click on this view is forwarded to the single onClick, which tells the buttons apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    mBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.mGetAddress = Utils.findRequiredViewAsType(source, R.id.mGetAddress, "field 'mGetAddress'", TextView.class);
    target.mPackagePrice = Utils.findRequiredViewAsType(source, R.id.mPackagePrice, "field 'mPackagePrice'", TextView.class);
    target.mLastTime = Utils.findRequiredViewAsType(source, R.id.mLastTime, "field 'mLastTime'", TextView.class);
    target.mTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.mTypeRecyclerView, "field 'mTypeRecyclerView'", RecyclerView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.mDesc, "field 'mDesc'", TextView.class);
    target.mGoodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.mGoodsRecyclerView, "field 'mGoodsRecyclerView'", RecyclerView.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.mUserAvatar, "field 'mUserAvatar'", CircularImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", TextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.mCreateTime, "field 'mCreateTime'", TextView.class);
    // The home page button follows the same find, cast and listen steps as the other clickable
    // views.
    view = Utils.findRequiredView(source, R.id.mUserHomeBtn, "field 'mUserHomeBtn' and method 'onClick'");
    target.mUserHomeBtn = Utils.castView(view, R.id.mUserHomeBtn, "field 'mUserHomeBtn'", Button.class);
    mUserHomeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPhoneImg = Utils.findRequiredViewAsType(source, R.id.mPhoneImg, "field 'mPhoneImg'", ImageView.class);
    target.mWeiXinImg = Utils.findRequiredViewAsType(source, R.id.mWeiXinImg, "field 'mWeiXinImg'", ImageView.class);
    target.mIDImg = Utils.findRequiredViewAsType(source, R.id.mIDImg, "field 'mIDImg'", ImageView.class);
    target.mCheckedImg = Utils.findRequiredViewAsType(source, R.id.mCheckedImg, "field 'mCheckedImg'", ImageView.class);
    target.mCheckedTxt = Utils.findRequiredViewAsType(source, R.id.mCheckedTxt, "field 'mCheckedTxt'", TextView.class);
    target.mStarScore = Utils.findRequiredViewAsType(source, R.id.mStarScore, "field 'mStarScore'", TextView.class);
    target.mUserSuccess = Utils.findRequiredViewAsType(source, R.id.mUserSuccess, "field 'mUserSuccess'", TextView.class);
    // The contact and favorite layouts are clickable containers, bound the same way as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.mContactLayout, "field 'mContactLayout' and method 'onClick'");
    target.mContactLayout = Utils.castView(view, R.id.mContactLayout, "field 'mContactLayout'", LinearLayout.class);
    mContactLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCollectionLayout, "field 'mCollectionLayout' and method 'onClick'");
    target.mCollectionLayout = Utils.castView(view, R.id.mCollectionLayout, "field 'mCollectionLayout'", LinearLayout.class);
    mCollectionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mBuyLayout is bound as a field only, with no click handler.
    target.mBuyLayout = Utils.findRequiredViewAsType(source, R.id.mBuyLayout, "field 'mBuyLayout'", LinearLayout.class);
    target.mStartEndAddress = Utils.findRequiredViewAsType(source, R.id.mStartEndAddress, "field 'mStartEndAddress'", TextView.class);
    target.mTypeLayout = Utils.findRequiredViewAsType(source, R.id.mTypeLayout, "field 'mTypeLayout'", CardView.class);
    target.mGoodsImgLayout = Utils.findRequiredViewAsType(source, R.id.mGoodsImgLayout, "field 'mGoodsImgLayout'", CardView.class);
    target.mCollectionImg = Utils.findRequiredViewAsType(source, R.id.mCollectionImg, "field 'mCollectionImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageDetailActivity target = this.target;
    // Guards against unbinding twice; the message marks bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above fires on any later call.
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views; activity code that
    // touches them afterwards sees null.
    target.mTextBtn = null;
    target.mBackBtn = null;
    target.mTitleBar = null;
    target.mGetAddress = null;
    target.mPackagePrice = null;
    target.mLastTime = null;
    target.mTypeRecyclerView = null;
    target.mDesc = null;
    target.mGoodsRecyclerView = null;
    target.mUserAvatar = null;
    target.mUserName = null;
    target.mCreateTime = null;
    target.mUserHomeBtn = null;
    target.mPhoneImg = null;
    target.mWeiXinImg = null;
    target.mIDImg = null;
    target.mCheckedImg = null;
    target.mCheckedTxt = null;
    target.mStarScore = null;
    target.mUserSuccess = null;
    target.mContactLayout = null;
    target.mCollectionLayout = null;
    target.mBuyLayout = null;
    target.mStartEndAddress = null;
    target.mTypeLayout = null;
    target.mGoodsImgLayout = null;
    target.mCollectionImg = null;

    // Detaching listeners stops the views from calling onClick on an activity that is no longer
    // bound.
    mTextBtnView.setOnClickListener(null);
    mTextBtnView = null;
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mUserHomeBtnView.setOnClickListener(null);
    mUserHomeBtnView = null;
    mContactLayoutView.setOnClickListener(null);
    mContactLayoutView = null;
    mCollectionLayoutView.setOnClickListener(null);
    mCollectionLayoutView = null;
  }
}
