/*
 * Binds GroupsActivity.groupListView to the JXListView with id jxListView and clears the field
 * again in unbind. The view is looked up in the activity's decor view unless a source view is
 * given.
 */
package com.drametro.itravel.im3.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.drametro.itravel.widget.pulltorefresh.JXListView;
import com.drametro.qppbox.R;

public class GroupsActivity_ViewBinding implements Unbinder {
  private GroupsActivity target;

  @UiThread
  public GroupsActivity_ViewBinding(GroupsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupsActivity_ViewBinding(final GroupsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a JXListView.
    target.groupListView = Utils.findRequiredViewAsType(source, R.id.jxListView, "field 'groupListView'", JXListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupsActivity target = this.target;
    // A second unbind throws, because target is set to null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupListView = null;
  }
}
