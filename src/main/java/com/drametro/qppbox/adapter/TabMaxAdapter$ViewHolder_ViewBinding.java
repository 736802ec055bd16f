/*
 * Wires the sixteen view fields of TabMaxAdapter.ViewHolder to the views of an inflated row and
 * later clears them. The constructor looks up each view by resource id inside the given source
 * view and casts it to the field's type. unbind nulls the same fields so the holder no longer
 * references the row. Binding has to happen first, because unbind depends on the target stored by
 * the constructor, and a second unbind fails.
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

public class TabMaxAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it becomes null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private TabMaxAdapter.ViewHolder target;

  @UiThread
  public TabMaxAdapter$ViewHolder_ViewBinding(TabMaxAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another type, raises an
    // IllegalStateException whose message uses the quoted field description, so the row layout and
    // the holder must agree on all sixteen ids.
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.mUserAvatar, "field 'mUserAvatar'", CircularImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", TextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.mCreateTime, "field 'mCreateTime'", TextView.class);
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.mGoodsImg, "field 'mGoodsImg'", ImageView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.mGoodsName, "field 'mGoodsName'", TextView.class);
    target.mPlatform = Utils.findRequiredViewAsType(source, R.id.mPlatform, "field 'mPlatform'", CircularImageView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice, "field 'mPrice'", TextView.class);
    target.mArriveDate = Utils.findRequiredViewAsType(source, R.id.mArriveDate, "field 'mArriveDate'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.mGoodsPrice, "field 'mGoodsPrice'", TextView.class);
    target.mLeaveCountry = Utils.findRequiredViewAsType(source, R.id.mLeaveCountry, "field 'mLeaveCountry'", TextView.class);
    target.mArriveCountry = Utils.findRequiredViewAsType(source, R.id.mArriveCountry, "field 'mArriveCountry'", TextView.class);
    target.mOrderCount = Utils.findRequiredViewAsType(source, R.id.mOrderCount, "field 'mOrderCount'", TextView.class);
    target.mEditLayout = Utils.findRequiredViewAsType(source, R.id.mEditLayout, "field 'mEditLayout'", RelativeLayout.class);
    target.mEditBtn = Utils.findRequiredViewAsType(source, R.id.mEditBtn, "field 'mEditBtn'", Button.class);
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.mCancelBtn, "field 'mCancelBtn'", Button.class);
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.mDeleteBtn, "field 'mDeleteBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabMaxAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the holder's views, so any later unbind hits the
    // exception above.
    this.target = null;

    // Nulling releases the row views; the holder's fields must not be read after this.
    target.mUserAvatar = null;
    target.mUserName = null;
    target.mCreateTime = null;
    target.mGoodsImg = null;
    target.mGoodsName = null;
    target.mPlatform = null;
    target.mPrice = null;
    target.mArriveDate = null;
    target.mGoodsPrice = null;
    target.mLeaveCountry = null;
    target.mArriveCountry = null;
    target.mOrderCount = null;
    target.mEditLayout = null;
    target.mEditBtn = null;
    target.mCancelBtn = null;
    target.mDeleteBtn = null;
  }
}
