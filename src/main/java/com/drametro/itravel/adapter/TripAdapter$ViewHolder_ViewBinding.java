/*
 * Binds the seven views of a TripAdapter row to its ViewHolder. ButterKnife.bind in the holder's
 * constructor locates this class and calls the constructor, which looks up each required view by
 * id with the expected type; unbind nulls every field again.
 */
package com.drametro.itravel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;
import com.drametro.itravel.im.widget.PraiseView;
import com.drametro.qppbox.R;

public class TripAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TripAdapter.ViewHolder target;

  @UiThread
  public TripAdapter$ViewHolder_ViewBinding(TripAdapter.ViewHolder target, View source) {
    this.target = target;

    // The description string names the holder field and goes into the error ButterKnife raises
    // when this id is missing from the inflated layout or has another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SelectableRoundedImageView.class);
    target.dynamicType = Utils.findRequiredViewAsType(source, R.id.dynamic_type, "field 'dynamicType'", ImageView.class);
    target.dynamicTitle = Utils.findRequiredViewAsType(source, R.id.dynamic_title, "field 'dynamicTitle'", TextView.class);
    target.dynamicTime = Utils.findRequiredViewAsType(source, R.id.dynamic_time, "field 'dynamicTime'", TextView.class);
    target.praiseView = Utils.findRequiredViewAsType(source, R.id.praise_View, "field 'praiseView'", PraiseView.class);
    target.praiseCount = Utils.findRequiredViewAsType(source, R.id.praise_count, "field 'praiseCount'", TextView.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'commentCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripAdapter.ViewHolder target = this.target;
    // Releasing twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.dynamicType = null;
    target.dynamicTitle = null;
    target.dynamicTime = null;
    target.praiseView = null;
    target.praiseCount = null;
    target.commentCount = null;
  }
}
