/*
 * Links the single label TextView of CommentLabelAdapter.ViewHolder to its row view and clears it
 * on unbind.
 */
package com.drametro.qppbox.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

public class CommentLabelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentLabelAdapter.ViewHolder target;

  @UiThread
  public CommentLabelAdapter$ViewHolder_ViewBinding(CommentLabelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id, or if that view is not a TextView.
    target.mCommentLabel = Utils.findRequiredViewAsType(source, R.id.mCommentLabel, "field 'mCommentLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentLabelAdapter.ViewHolder target = this.target;
    // Because target is set to null here, calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentLabel = null;
  }
}
