/*
 * Binds the five views of a push-message row into a PushMessageAdapter.ViewHolder by id and type.
 * unbind() later nulls them and throws if it is called twice.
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

public class PushMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PushMessageAdapter.ViewHolder target;

  @UiThread
  public PushMessageAdapter$ViewHolder_ViewBinding(PushMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or the view is not of the named class.
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.mGoodsImg, "field 'mGoodsImg'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.mCreateTime, "field 'mCreateTime'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.mDesc, "field 'mDesc'", TextView.class);
    target.mMessageTips = Utils.findRequiredViewAsType(source, R.id.mMessageTips, "field 'mMessageTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushMessageAdapter.ViewHolder target = this.target;
    // target turns null after the first unbind(), so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder drop its references to this row's views.
    target.mGoodsImg = null;
    target.mTitle = null;
    target.mCreateTime = null;
    target.mDesc = null;
    target.mMessageTips = null;
  }
}
