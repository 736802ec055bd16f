/*
 * Binds MyFavouriteListActivity's list view and title text to its annotated fields with Butter
 * Knife, and clears both fields on unbind. No listeners are attached.
 */
package com.drametro.qppbox.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.itravel.widget.pulltorefresh.JXListView;
import com.drametro.qppbox.R;

public class MyFavouriteListActivity_ViewBinding implements Unbinder {
  private MyFavouriteListActivity target;

  @UiThread
  public MyFavouriteListActivity_ViewBinding(MyFavouriteListActivity target) {
    // The decor view is the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFavouriteListActivity_ViewBinding(MyFavouriteListActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type.
    target.jxListView = Utils.findRequiredViewAsType(source, R.id.jxListView, "field 'jxListView'", JXListView.class);
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'activityTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavouriteListActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jxListView = null;
    target.activityTitle = null;
  }
}
