/*
 * Binds the check box and type label of a GoodsTypeAdapter.ItemViewHoder by id and clears them in
 * unbind. Both views are required and must match their declared classes, or the lookup throws with
 * the named field.
 */
package com.drametro.qppbox.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

public class GoodsTypeAdapter$ItemViewHoder_ViewBinding implements Unbinder {
  private GoodsTypeAdapter.ItemViewHoder target;

  @UiThread
  public GoodsTypeAdapter$ItemViewHoder_ViewBinding(GoodsTypeAdapter.ItemViewHoder target,
      View source) {
    this.target = target;

    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", CheckBox.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.mType, "field 'mType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsTypeAdapter.ItemViewHoder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling both fields stops the holder from pointing at the row's views.
    target.mCheckBox = null;
    target.mType = null;
  }
}
