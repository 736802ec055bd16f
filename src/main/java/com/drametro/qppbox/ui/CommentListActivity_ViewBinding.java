/*
 * Wires CommentListActivity to its layout for Butter Knife. The constructor looks up the list and
 * the input box by id and stores them in the activity's fields. It also hooks the send and back
 * views to the activity's single onClick through debouncing listeners, so rapid repeat taps do not
 * fire twice. unbind must be called exactly once; it clears the fields and listeners, and a second
 * call throws.
 */
package com.drametro.qppbox.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.drametro.itravel.widget.pulltorefresh.JXListView;
import com.drametro.qppbox.R;

public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  private View comment_sendView;
  private View left_finishView;

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view before this binder is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
    this.target = target;

    View view;
    target.jxListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'jxListView'", JXListView.class);
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", EditText.class);
    // Throws if the id is missing from the layout; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.comment_send, "method 'onClick'");
    comment_sendView = view;
    // Both listeners call the same onClick, so that method can tell send from back only by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_finish, "method 'onClick'");
    left_finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListActivity target = this.target;
    // target is nulled just below, so any later call to unbind trips this check instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jxListView = null;
    target.commentEdit = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which they
    // captured as final target.
    comment_sendView.setOnClickListener(null);
    comment_sendView = null;
    left_finishView.setOnClickListener(null);
    left_finishView = null;
  }
}
