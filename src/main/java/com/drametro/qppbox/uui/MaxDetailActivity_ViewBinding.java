/*
 * Connects MaxDetailActivity's annotated view fields and its onClick method to views found under a
 * root view, and undoes that connection. The constructor looks up each id, requires the view to
 * exist with the expected type and assigns it to the target's field. For the six clickable ids it
 * also keeps the view and sets a debouncing listener that forwards the click to target.onClick.
 * unbind clears the fields and listeners, and a second call throws.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.youth.banner.Banner;

public class MaxDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private MaxDetailActivity target;

  /**
   * Views that carry click listeners, kept only so that unbind can detach those listeners.
   */
  private View textBtnView;
  private View backBtnView;
  private View userHomeBtnView;
  private View contactLayoutView;
  private View collectionLayoutView;
  private View buyLayoutView;

  @UiThread
  public MaxDetailActivity_ViewBinding(MaxDetailActivity target) {
    // Uses the window's decor view as the search root, so any id inside the activity's content
    // view can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaxDetailActivity_ViewBinding(final MaxDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing, and castView then
    // checks the type. Clickable fields use this two-step form because the raw view is also needed
    // for the listener.
    view = Utils.findRequiredView(source, R.id.mTextBtn, "field 'mTextBtn' and method 'onClick'");
    target.mTextBtn = Utils.castView(view, R.id.mTextBtn, "field 'mTextBtn'", TextView.class);
    textBtnView = view;
    // DebouncingOnClickListener ignores a click that closely follows one it has just accepted. All
    // six listeners pass the clicked view to the same onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and type check in one call, for fields that have no
    // click handler.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice, "field 'mPrice'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.mGoodsPrice, "field 'mGoodsPrice'", TextView.class);
    target.mGoodsCount = Utils.findRequiredViewAsType(source, R.id.mGoodsCount, "field 'mGoodsCount'", TextView.class);
    target.mOrderCount = Utils.findRequiredViewAsType(source, R.id.mOrderCount, "field 'mOrderCount'", TextView.class);
    target.mStartCountry = Utils.findRequiredViewAsType(source, R.id.mStartCountry, "field 'mStartCountry'", TextView.class);
    target.mEndCountry = Utils.findRequiredViewAsType(source, R.id.mEndCountry, "field 'mEndCountry'", TextView.class);
    target.mAddressLayout = Utils.findRequiredViewAsType(source, R.id.mAddressLayout, "field 'mAddressLayout'", LinearLayout.class);
    target.mUrlTxt = Utils.findRequiredViewAsType(source, R.id.mUrlTxt, "field 'mUrlTxt'", TextView.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.mUserAvatar, "field 'mUserAvatar'", CircularImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", TextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.mCreateTime, "field 'mCreateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mUserHomeBtn, "field 'mUserHomeBtn' and method 'onClick'");
    target.mUserHomeBtn = Utils.castView(view, R.id.mUserHomeBtn, "field 'mUserHomeBtn'", Button.class);
    userHomeBtnView = view;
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
    view = Utils.findRequiredView(source, R.id.mContactLayout, "field 'mContactLayout' and method 'onClick'");
    target.mContactLayout = Utils.castView(view, R.id.mContactLayout, "field 'mContactLayout'", LinearLayout.class);
    contactLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCollectionLayout, "field 'mCollectionLayout' and method 'onClick'");
    target.mCollectionLayout = Utils.castView(view, R.id.mCollectionLayout, "field 'mCollectionLayout'", LinearLayout.class);
    collectionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBuyLayout, "field 'mBuyLayout' and method 'onClick'");
    target.mBuyLayout = Utils.castView(view, R.id.mBuyLayout, "field 'mBuyLayout'", LinearLayout.class);
    buyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.mGoodsName, "field 'mGoodsName'", TextView.class);
    target.mCollectionImg = Utils.findRequiredViewAsType(source, R.id.mCollectionImg, "field 'mCollectionImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaxDetailActivity target = this.target;
    // A repeated call fails here with a clear message instead of a NullPointerException further
    // down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views once unbinding is done.
    target.mTextBtn = null;
    target.mBackBtn = null;
    target.mTitleBar = null;
    target.mBanner = null;
    target.mPrice = null;
    target.mGoodsPrice = null;
    target.mGoodsCount = null;
    target.mOrderCount = null;
    target.mStartCountry = null;
    target.mEndCountry = null;
    target.mAddressLayout = null;
    target.mUrlTxt = null;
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
    target.mGoodsName = null;
    target.mCollectionImg = null;

    // Detaching each listener removes the views' references to the target, since each listener
    // holds it.
    textBtnView.setOnClickListener(null);
    textBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    userHomeBtnView.setOnClickListener(null);
    userHomeBtnView = null;
    contactLayoutView.setOnClickListener(null);
    contactLayoutView = null;
    collectionLayoutView.setOnClickListener(null);
    collectionLayoutView = null;
    buyLayoutView.setOnClickListener(null);
    buyLayoutView = null;
  }
}
