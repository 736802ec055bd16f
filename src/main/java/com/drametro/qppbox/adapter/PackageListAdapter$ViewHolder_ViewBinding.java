/*
 * Binds the views of one package-list row into a PackageListAdapter.ViewHolder and later releases
 * them. The constructor looks up each view in the row by id, casts it and stores it in the
 * matching holder field. unbind() nulls the same fields and can run only once per binding.
 */
package com.drametro.qppbox.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.itravel.widget.CircularImageView;
import com.drametro.qppbox.R;

public class PackageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled; it stays non-null until unbind() runs, and unbind() uses that
   * as its guard.
   */
  private PackageListAdapter.ViewHolder target;

  @UiThread
  public PackageListAdapter$ViewHolder_ViewBinding(PackageListAdapter.ViewHolder target,
      View source) {
    // Kept so that unbind() can reach the same holder and clear its fields.
    this.target = target;

    // Utils.findRequiredViewAsType finds the id under source and casts it to the given class. It
    // throws if the view is absent or of another type, and the quoted field name appears in that
    // error.
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.mUserAvatar, "field 'mUserAvatar'", CircularImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", TextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.mCreateTime, "field 'mCreateTime'", TextView.class);
    target.mStarImg = Utils.findRequiredViewAsType(source, R.id.mStarImg, "field 'mStarImg'", ImageView.class);
    target.mStartCount = Utils.findRequiredViewAsType(source, R.id.mStartCount, "field 'mStartCount'", TextView.class);
    target.mPositionImg = Utils.findRequiredViewAsType(source, R.id.mPositionImg, "field 'mPositionImg'", ImageView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.mDistance, "field 'mDistance'", TextView.class);
    target.mStartCountry = Utils.findRequiredViewAsType(source, R.id.mStartCountry, "field 'mStartCountry'", TextView.class);
    target.mEndCountry = Utils.findRequiredViewAsType(source, R.id.mEndCountry, "field 'mEndCountry'", TextView.class);
    target.mPackageWeight = Utils.findRequiredViewAsType(source, R.id.mPackageWeight, "field 'mPackageWeight'", TextView.class);
    target.mGoodsTypeOne = Utils.findRequiredViewAsType(source, R.id.mGoodsTypeOne, "field 'mGoodsTypeOne'", ImageView.class);
    target.mGoodsTypeTwo = Utils.findRequiredViewAsType(source, R.id.mGoodsTypeTwo, "field 'mGoodsTypeTwo'", ImageView.class);
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.mCancelBtn, "field 'mCancelBtn'", Button.class);
    target.mEditBtn = Utils.findRequiredViewAsType(source, R.id.mEditBtn, "field 'mEditBtn'", Button.class);
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.mDeleteBtn, "field 'mDeleteBtn'", Button.class);
    target.mEditLayout = Utils.findRequiredViewAsType(source, R.id.mEditLayout, "field 'mEditLayout'", RelativeLayout.class);
    // lineView is bound as a TextView, so the layout's lineView must be a TextView or a subclass
    // of it.
    target.lineView = Utils.findRequiredViewAsType(source, R.id.lineView, "field 'lineView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageListAdapter.ViewHolder target = this.target;
    // A second call to unbind() fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views, so the holder no longer
    // keeps them reachable.
    target.mUserAvatar = null;
    target.mUserName = null;
    target.mCreateTime = null;
    target.mStarImg = null;
    target.mStartCount = null;
    target.mPositionImg = null;
    target.mDistance = null;
    target.mStartCountry = null;
    target.mEndCountry = null;
    target.mPackageWeight = null;
    target.mGoodsTypeOne = null;
    target.mGoodsTypeTwo = null;
    target.mCancelBtn = null;
    target.mEditBtn = null;
    target.mDeleteBtn = null;
    target.mEditLayout = null;
    target.lineView = null;
  }
}
