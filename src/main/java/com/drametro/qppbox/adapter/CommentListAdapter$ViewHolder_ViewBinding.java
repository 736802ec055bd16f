/*
 * Attaches the six views of a comment row to CommentListAdapter.ViewHolder, including the
 * CircularImageView and MyGridView widget types. It clears them again on unbind, which may run
 * only once.
 */
package com.drametro.qppbox.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.itravel.widget.CircularImageView;
import com.drametro.itravel.widget.MyGridView;
import com.drametro.qppbox.R;

public class CommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentListAdapter.ViewHolder target;

  @UiThread
  public CommentListAdapter$ViewHolder_ViewBinding(CommentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup also casts to the stated class, so the layout must use these widget types, or
    // subclasses of them, or the bind throws.
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.mUserAvatar, "field 'mUserAvatar'", CircularImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", TextView.class);
    target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.mCommentContent, "field 'mCommentContent'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.mRatingBar, "field 'mRatingBar'", AppCompatRatingBar.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.mCreateTime, "field 'mCreateTime'", TextView.class);
    target.mLabelList = Utils.findRequiredViewAsType(source, R.id.mLabelList, "field 'mLabelList'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row views.
    target.mUserAvatar = null;
    target.mUserName = null;
    target.mCommentContent = null;
    target.mRatingBar = null;
    target.mCreateTime = null;
    target.mLabelList = null;
  }
}
