/*
 * Binds the row views of an EmptyBoxListAdapter.ViewHolder and later releases them. The
 * constructor finds each view by id under the given root and stores it in the matching holder
 * field. unbind drops every one of those references again. An instance holds its holder only
 * between those two calls, so each binding can be unbound once.
 */
package com.drametro.qppbox.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.itravel.widget.CircularImageView;
import com.drametro.qppbox.R;

public class EmptyBoxListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets it to null, and that is how a repeated unbind
   * is detected.
   */
  private EmptyBoxListAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. Every lookup is required: if an id is missing under source, or the
   * view is not of the requested class, ButterKnife's Utils throws with the given field
   * description. The row layout therefore has to contain every id listed here.
   */
  @UiThread
  public EmptyBoxListAdapter$ViewHolder_ViewBinding(EmptyBoxListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.mUserAvatar, "field 'mUserAvatar'", CircularImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", TextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.mCreateTime, "field 'mCreateTime'", TextView.class);
    // mLine1 is looked up without a type, so any View subclass is accepted for it.
    target.mLine1 = Utils.findRequiredView(source, R.id.mLine1, "field 'mLine1'");
    target.mStarImg = Utils.findRequiredViewAsType(source, R.id.mStarImg, "field 'mStarImg'", ImageView.class);
    target.mStartCount = Utils.findRequiredViewAsType(source, R.id.mStartCount, "field 'mStartCount'", TextView.class);
    target.mPositionImg = Utils.findRequiredViewAsType(source, R.id.mPositionImg, "field 'mPositionImg'", ImageView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.mDistance, "field 'mDistance'", TextView.class);
    target.mStartCity = Utils.findRequiredViewAsType(source, R.id.mStartCity, "field 'mStartCity'", TextView.class);
    target.mEndCity = Utils.findRequiredViewAsType(source, R.id.mEndCity, "field 'mEndCity'", TextView.class);
    target.mLeaveDate = Utils.findRequiredViewAsType(source, R.id.mLeaveDate, "field 'mLeaveDate'", TextView.class);
    target.mUnitPrice = Utils.findRequiredViewAsType(source, R.id.mUnitPrice, "field 'mUnitPrice'", TextView.class);
    target.mCanUseKg = Utils.findRequiredViewAsType(source, R.id.mCanUseKg, "field 'mCanUseKg'", TextView.class);
    target.mTotalKg = Utils.findRequiredViewAsType(source, R.id.mTotalKg, "field 'mTotalKg'", TextView.class);
    target.mPercent = Utils.findRequiredViewAsType(source, R.id.mPercent, "field 'mPercent'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mSuccessOrder = Utils.findRequiredViewAsType(source, R.id.mSuccessOrder, "field 'mSuccessOrder'", TextView.class);
    // lineView must be a TextView in the layout, because the cast is checked here.
    target.lineView = Utils.findRequiredViewAsType(source, R.id.lineView, "field 'lineView'", TextView.class);
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.mCancelBtn, "field 'mCancelBtn'", Button.class);
    target.mEditBtn = Utils.findRequiredViewAsType(source, R.id.mEditBtn, "field 'mEditBtn'", Button.class);
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.mDeleteBtn, "field 'mDeleteBtn'", Button.class);
    target.mEditLayout = Utils.findRequiredViewAsType(source, R.id.mEditLayout, "field 'mEditLayout'", RelativeLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    EmptyBoxListAdapter.ViewHolder target = this.target;
    // Reading and clearing the field before nulling the holder's views makes a second call fail
    // with IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the holder from referencing the row's views after unbinding.
    target.mUserAvatar = null;
    target.mUserName = null;
    target.mCreateTime = null;
    target.mLine1 = null;
    target.mStarImg = null;
    target.mStartCount = null;
    target.mPositionImg = null;
    target.mDistance = null;
    target.mStartCity = null;
    target.mEndCity = null;
    target.mLeaveDate = null;
    target.mUnitPrice = null;
    target.mCanUseKg = null;
    target.mTotalKg = null;
    target.mPercent = null;
    target.mProgressBar = null;
    target.mSuccessOrder = null;
    target.lineView = null;
    target.mCancelBtn = null;
    target.mEditBtn = null;
    target.mDeleteBtn = null;
    target.mEditLayout = null;
  }
}
