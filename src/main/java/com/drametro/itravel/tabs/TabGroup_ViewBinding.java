/*
 * Binds TabGroup's groupListView field to the required view with id jxListView and clears it in
 * unbind.
 */
package com.drametro.itravel.tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.itravel.widget.pulltorefresh.JXListView;
import com.drametro.qppbox.R;

public class TabGroup_ViewBinding implements Unbinder {
  private TabGroup target;

  @UiThread
  public TabGroup_ViewBinding(TabGroup target, View source) {
    this.target = target;

    target.groupListView = Utils.findRequiredViewAsType(source, R.id.jxListView, "field 'groupListView'", JXListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabGroup target = this.target;
    // A second unbind throws, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupListView = null;
  }
}
