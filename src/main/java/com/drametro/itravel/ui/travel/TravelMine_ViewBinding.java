/*
 * Binds TravelMine's scroll view from the root it is given and clears that field on unbind. A
 * second unbind throws, because the first one nulls the target reference.
 */
package com.drametro.itravel.ui.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.itravel.widget.xscrollview.XScrollView;
import com.drametro.qppbox.R;

public class TravelMine_ViewBinding implements Unbinder {
  private TravelMine target;

  @UiThread
  public TravelMine_ViewBinding(TravelMine target, View source) {
    this.target = target;

    // Throws if the root holds no view with this id or if that view is not an XScrollView.
    target.xScrollView = Utils.findRequiredViewAsType(source, R.id.xScrollView, "field 'xScrollView'", XScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelMine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xScrollView = null;
  }
}
