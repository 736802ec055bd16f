/*
 * ButterKnife binding that fills BuyListFragment.jxListView from the inflated view and clears it
 * on unbind. The binding can be undone once; a second unbind throws.
 */
package com.drametro.qppbox.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.itravel.widget.pulltorefresh.JXListView;
import com.drametro.qppbox.R;

public class BuyListFragment_ViewBinding implements Unbinder {
  private BuyListFragment target;

  @UiThread
  public BuyListFragment_ViewBinding(BuyListFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with R.id.jxListView or it is not a JXListView.
    target.jxListView = Utils.findRequiredViewAsType(source, R.id.jxListView, "field 'jxListView'", JXListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind hit the check above.
    this.target = null;

    target.jxListView = null;
  }
}
