/*
 * Finds the single required ImageView of an ImageAdapter.ItemViewHolder by id and releases it in
 * unbind, which throws IllegalStateException if called a second time.
 */
package com.drametro.qppbox.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

public class ImageAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ImageAdapter.ItemViewHolder target;

  @UiThread
  public ImageAdapter$ItemViewHolder_ViewBinding(ImageAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.mImgItem = Utils.findRequiredViewAsType(source, R.id.mImgItem, "field 'mImgItem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the reference stops the holder from pointing at the row's image view.
    target.mImgItem = null;
  }
}
