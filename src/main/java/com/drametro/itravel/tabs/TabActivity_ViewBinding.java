/*
 * ButterKnife binding for TabActivity: the constructor finds the list view by id in the inflated
 * layout and assigns it to the fragment's field, and unbind clears that field.
 */
package com.drametro.itravel.tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.itravel.widget.pulltorefresh.JXListView;
import com.drametro.qppbox.R;

public class TabActivity_ViewBinding implements Unbinder {
  private TabActivity target;

  @UiThread
  public TabActivity_ViewBinding(TabActivity target, View source) {
    this.target = target;

    target.jxListView = Utils.findRequiredViewAsType(source, R.id.jxListView, "field 'jxListView'", JXListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jxListView = null;
  }
}
