/*
 * Binds the views of an EmptyBoxDetailActivity's layout to that activity's fields with Butterknife
 * and routes clicks on six of those views to the activity's single onClick method. The constructor
 * runs once, on the UI thread, after the activity's content view exists. It looks up every id
 * under a root view, casts each one, stores it in the activity, and attaches debounced click
 * listeners. unbind reverses this. It clears the activity's fields, detaches the listeners and
 * drops its own references, and it may run only once per binding.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.itravel.widget.CircularImageView;
import com.drametro.qppbox.R;

public class EmptyBoxDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields. It becomes null after unbind, which is how a
   * second unbind call is detected.
   */
  private EmptyBoxDetailActivity target;

  /**
   * Only views that received a click listener are remembered, so that unbind can detach those
   * listeners. Views that are only assigned to fields need no such record.
   */
  private View mTextBtnView;
  private View mBackBtnView;
  private View mUserHomeBtnView;
  private View mContactLayoutView;
  private View mCollectionLayoutView;
  private View mBuyLayoutView;

  @UiThread
  public EmptyBoxDetailActivity_ViewBinding(EmptyBoxDetailActivity target) {
    // Uses the window's decor view as the search root, so every bound id must already be in the
    // activity's content view. This call therefore has to follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmptyBoxDetailActivity_ViewBinding(final EmptyBoxDetailActivity target, View source) {
    // Keeping the target lets the anonymous listeners below and unbind reach the same activity
    // instance.
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is absent. The description string names
    // the field and method so that failure points to what was being bound.
    view = Utils.findRequiredView(source, R.id.mTextBtn, "field 'mTextBtn' and method 'onClick'");
    // castView fails if the found view is not a TextView. A layout change to another widget type
    // surfaces here rather than later as a ClassCastException.
    target.mTextBtn = Utils.castView(view, R.id.mTextBtn, "field 'mTextBtn'", TextView.class);
    mTextBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Every listener here forwards to the
    // same onClick, so the activity must tell the views apart, for example by the clicked view's
    // id.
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
    // findRequiredViewAsType does the lookup and the cast in one step. It is used for views with
    // no click handler, so no View reference is kept for them.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.mStartCountry = Utils.findRequiredViewAsType(source, R.id.mStartCountry, "field 'mStartCountry'", TextView.class);
    target.mEndCountry = Utils.findRequiredViewAsType(source, R.id.mEndCountry, "field 'mEndCountry'", TextView.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.mUserAvatar, "field 'mUserAvatar'", CircularImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", TextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.mCreateTime, "field 'mCreateTime'", TextView.class);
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
    target.mPercent = Utils.findRequiredViewAsType(source, R.id.mPercent, "field 'mPercent'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mCanUseKg = Utils.findRequiredViewAsType(source, R.id.mCanUseKg, "field 'mCanUseKg'", TextView.class);
    target.mTotalKg = Utils.findRequiredViewAsType(source, R.id.mTotalKg, "field 'mTotalKg'", TextView.class);
    target.mUnitPrice = Utils.findRequiredViewAsType(source, R.id.mUnitPrice, "field 'mUnitPrice'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.mLastTime = Utils.findRequiredViewAsType(source, R.id.mLastTime, "field 'mLastTime'", TextView.class);
    target.mGoodsAddress = Utils.findRequiredViewAsType(source, R.id.mGoodsAddress, "field 'mGoodsAddress'", TextView.class);
    target.mPlaneTicket = Utils.findRequiredViewAsType(source, R.id.mPlaneTicket, "field 'mPlaneTicket'", TextView.class);
    target.mTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.mTypeRecyclerView, "field 'mTypeRecyclerView'", RecyclerView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.mDesc, "field 'mDesc'", TextView.class);
    // Whole layouts act as buttons here. A tap anywhere inside mContactLayout reaches onClick with
    // the layout as the argument, not with the child that was touched.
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
    view = Utils.findRequiredView(source, R.id.mBuyLayout, "field 'mBuyLayout' and method 'onClick'");
    target.mBuyLayout = Utils.castView(view, R.id.mBuyLayout, "field 'mBuyLayout'", LinearLayout.class);
    mBuyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Binding stops at the first missing or mistyped view. If that happens, fields later in this
    // sequence stay unassigned and no listener is attached to later clickable views.
    target.mStartEndDate = Utils.findRequiredViewAsType(source, R.id.mStartEndDate, "field 'mStartEndDate'", TextView.class);
    target.mTypeLayout = Utils.findRequiredViewAsType(source, R.id.mTypeLayout, "field 'mTypeLayout'", CardView.class);
    target.mCollectionImg = Utils.findRequiredViewAsType(source, R.id.mCollectionImg, "field 'mCollectionImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyBoxDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing. Callers must unbind exactly once,
    // typically when the activity is destroyed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a failure partway through still leaves this binding
    // marked as used.
    this.target = null;

    // Nulling each bound field stops the activity from holding views after unbind. Any code that
    // reads these fields afterwards must handle null.
    target.mTextBtn = null;
    target.mBackBtn = null;
    target.mTitleBar = null;
    target.mStartCountry = null;
    target.mEndCountry = null;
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
    target.mPercent = null;
    target.mProgressBar = null;
    target.mCanUseKg = null;
    target.mTotalKg = null;
    target.mUnitPrice = null;
    target.textView4 = null;
    target.mLastTime = null;
    target.mGoodsAddress = null;
    target.mPlaneTicket = null;
    target.mTypeRecyclerView = null;
    target.mDesc = null;
    target.mContactLayout = null;
    target.mCollectionLayout = null;
    target.mBuyLayout = null;
    target.mStartEndDate = null;
    target.mTypeLayout = null;
    target.mCollectionImg = null;

    // Each anonymous listener captures the target. Removing the listeners breaks the path from the
    // view tree back to the activity, and nulling the saved views releases this binding's own hold
    // on them.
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
    // The last listener removal. After this, the binding holds no views and no target.
    mBuyLayoutView.setOnClickListener(null);
    mBuyLayoutView = null;
  }
}
