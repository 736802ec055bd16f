/*
 * Attaches the payment-way row views to the four fields of BalanceWayAdapter.ViewHolder and
 * detaches them again on unbind, which may run only once.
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

public class BalanceWayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BalanceWayAdapter.ViewHolder target;

  @UiThread
  public BalanceWayAdapter$ViewHolder_ViewBinding(BalanceWayAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field name
    // in the message.
    target.mWayImg = Utils.findRequiredViewAsType(source, R.id.mWayImg, "field 'mWayImg'", ImageView.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.mBankName, "field 'mBankName'", TextView.class);
    target.mBankNum = Utils.findRequiredViewAsType(source, R.id.mBankNum, "field 'mBankNum'", TextView.class);
    target.mSelectImg = Utils.findRequiredViewAsType(source, R.id.mSelectImg, "field 'mSelectImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceWayAdapter.ViewHolder target = this.target;
    // target is nulled first, so a repeated unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWayImg = null;
    target.mBankName = null;
    target.mBankNum = null;
    target.mSelectImg = null;
  }
}
