/*
 * Connects an address row's view tree to the eight view fields of AddressManagerAdapter.ViewHolder
 * and later detaches them. The constructor fills every field by id from the inflated row, and
 * unbind clears them; unbind may run only once per instance.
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

public class AddressManagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressManagerAdapter.ViewHolder target;

  @UiThread
  public AddressManagerAdapter$ViewHolder_ViewBinding(AddressManagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent or the view has
    // another type, so the row layout must contain all eight ids.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", TextView.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.mPhoneNum, "field 'mPhoneNum'", TextView.class);
    target.mDefault = Utils.findRequiredViewAsType(source, R.id.mDefault, "field 'mDefault'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.mAddress, "field 'mAddress'", TextView.class);
    target.mDeleteTxt = Utils.findRequiredViewAsType(source, R.id.mDeleteTxt, "field 'mDeleteTxt'", TextView.class);
    target.mDeleteImg = Utils.findRequiredViewAsType(source, R.id.mDeleteImg, "field 'mDeleteImg'", ImageView.class);
    target.mEditTxt = Utils.findRequiredViewAsType(source, R.id.mEditTxt, "field 'mEditTxt'", TextView.class);
    target.mEditImg = Utils.findRequiredViewAsType(source, R.id.mEditImg, "field 'mEditImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManagerAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes a second unbind call throw instead of
    // quietly repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserName = null;
    target.mPhoneNum = null;
    target.mDefault = null;
    target.mAddress = null;
    target.mDeleteTxt = null;
    target.mDeleteImg = null;
    target.mEditTxt = null;
    target.mEditImg = null;
  }
}
