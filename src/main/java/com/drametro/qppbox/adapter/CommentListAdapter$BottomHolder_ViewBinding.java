/*
 * Binds the footer text view of CommentListAdapter.BottomHolder and releases it on unbind.
 */
package com.drametro.qppbox.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

public class CommentListAdapter$BottomHolder_ViewBinding implements Unbinder {
  private CommentListAdapter.BottomHolder target;

  @UiThread
  public CommentListAdapter$BottomHolder_ViewBinding(CommentListAdapter.BottomHolder target,
      View source) {
    this.target = target;

    // The lookup throws when the footer layout lacks this id or when the view there is not a
    // TextView.
    target.mFooterTxt = Utils.findRequiredViewAsType(source, R.id.mFooterTxt, "field 'mFooterTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.BottomHolder target = this.target;
    // Nulling target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFooterTxt = null;
  }
}
