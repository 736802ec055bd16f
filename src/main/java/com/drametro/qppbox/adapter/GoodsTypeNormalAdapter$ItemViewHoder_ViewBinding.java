/*
 * Finds the picture, marker image and name label of a GoodsTypeNormalAdapter.ItemViewHoder by id
 * and clears those references in unbind. Each view is required and type-checked, so the layout
 * must hold all three ids.
 */
package com.drametro.qppbox.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

public class GoodsTypeNormalAdapter$ItemViewHoder_ViewBinding implements Unbinder {
  private GoodsTypeNormalAdapter.ItemViewHoder target;

  @UiThread
  public GoodsTypeNormalAdapter$ItemViewHoder_ViewBinding(GoodsTypeNormalAdapter.ItemViewHoder target,
      View source) {
    this.target = target;

    target.mProhibitImg = Utils.findRequiredViewAsType(source, R.id.mProhibitImg, "field 'mProhibitImg'", ImageView.class);
    // mProhibit is the image the adapter shows or hides according to its isProhibit flag.
    target.mProhibit = Utils.findRequiredViewAsType(source, R.id.mProhibit, "field 'mProhibit'", ImageView.class);
    target.mProhibitName = Utils.findRequiredViewAsType(source, R.id.mProhibitName, "field 'mProhibitName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsTypeNormalAdapter.ItemViewHoder target = this.target;
    // Clearing target before the fields means a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProhibitImg = null;
    target.mProhibit = null;
    target.mProhibitName = null;
  }
}
