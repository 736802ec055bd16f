/*
 * Binds UserHomeActivity's annotated view fields to views found by id in a source hierarchy, and
 * routes clicks on four of them to the activity's onClick. The constructor looks up and assigns
 * each view in turn, so every id must exist with a compatible type or binding stops with an
 * exception. unbind then nulls every field and detaches the four listeners, and it may run only
 * once per binding.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.itravel.widget.CircularImageView;
import com.drametro.itravel.widget.MyListView;
import com.drametro.qppbox.R;

public class UserHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private UserHomeActivity target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View mBackBtnView;

  private View mEditUserInfoView;

  private View mPublishLayoutView;

  private View mCommentLayoutView;

  @UiThread
  public UserHomeActivity_ViewBinding(UserHomeActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set; onCreate
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHomeActivity_ViewBinding(final UserHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent,
    // and castView throws when the view is not of the requested type.
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    mBackBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without click handling are looked up and type-checked in a single call.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.mUserAvatar, "field 'mUserAvatar'", CircularImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", TextView.class);
    target.mSexImg = Utils.findRequiredViewAsType(source, R.id.mSexImg, "field 'mSexImg'", ImageView.class);
    target.mStarScore = Utils.findRequiredViewAsType(source, R.id.mStarScore, "field 'mStarScore'", TextView.class);
    target.mUserSuccess = Utils.findRequiredViewAsType(source, R.id.mUserSuccess, "field 'mUserSuccess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mEditUserInfo, "field 'mEditUserInfo' and method 'onClick'");
    target.mEditUserInfo = Utils.castView(view, R.id.mEditUserInfo, "field 'mEditUserInfo'", Button.class);
    mEditUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mPhoneImg = Utils.findRequiredViewAsType(source, R.id.mPhoneImg, "field 'mPhoneImg'", ImageView.class);
    target.mWeiXinImg = Utils.findRequiredViewAsType(source, R.id.mWeiXinImg, "field 'mWeiXinImg'", ImageView.class);
    target.mIDImg = Utils.findRequiredViewAsType(source, R.id.mIDImg, "field 'mIDImg'", ImageView.class);
    target.mCheckedTxt = Utils.findRequiredViewAsType(source, R.id.mCheckedTxt, "field 'mCheckedTxt'", TextView.class);
    target.mCheckedImg = Utils.findRequiredViewAsType(source, R.id.mCheckedImg, "field 'mCheckedImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mPublishLayout, "field 'mPublishLayout' and method 'onClick'");
    target.mPublishLayout = Utils.castView(view, R.id.mPublishLayout, "field 'mPublishLayout'", RelativeLayout.class);
    mPublishLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.mCommentCount, "field 'mCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mCommentLayout, "field 'mCommentLayout' and method 'onClick'");
    target.mCommentLayout = Utils.castView(view, R.id.mCommentLayout, "field 'mCommentLayout'", RelativeLayout.class);
    mCommentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.jxListView = Utils.findRequiredViewAsType(source, R.id.jxListView, "field 'jxListView'", MyListView.class);
    target.mShowImg = Utils.findRequiredViewAsType(source, R.id.mShowImg, "field 'mShowImg'", ImageView.class);
    target.mPublishTxt = Utils.findRequiredViewAsType(source, R.id.mPublishTxt, "field 'mPublishTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHomeActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitleBar = null;
    target.mUserAvatar = null;
    target.mUserName = null;
    target.mSexImg = null;
    target.mStarScore = null;
    target.mUserSuccess = null;
    target.mEditUserInfo = null;
    target.mPhoneImg = null;
    target.mWeiXinImg = null;
    target.mIDImg = null;
    target.mCheckedTxt = null;
    target.mCheckedImg = null;
    target.mPublishLayout = null;
    target.mCommentCount = null;
    target.mCommentLayout = null;
    target.jxListView = null;
    target.mShowImg = null;
    target.mPublishTxt = null;

    // Listeners are removed through the stored views because the activity's fields were nulled
    // above.
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mEditUserInfoView.setOnClickListener(null);
    mEditUserInfoView = null;
    mPublishLayoutView.setOnClickListener(null);
    mPublishLayoutView = null;
    mCommentLayoutView.setOnClickListener(null);
    mCommentLayoutView = null;
  }
}
