/*
 * Binds SellListFragment's list view. The constructor looks up R.id.jxListView in the inflated
 * layout and stores it in the fragment, and unbind sets it back to null. That is why the
 * fragment's callbacks check jxListView for null.
 */
package com.drametro.qppbox.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.itravel.widget.pulltorefresh.JXListView;
import com.drametro.qppbox.R;

public class SellListFragment_ViewBinding implements Unbinder {
  private SellListFragment target;

  @UiThread
  public SellListFragment_ViewBinding(SellListFragment target, View source) {
    this.target = target;

    target.jxListView = Utils.findRequiredViewAsType(source, R.id.jxListView, "field 'jxListView'", JXListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellListFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jxListView = null;
  }
}
