/*
 * Binds the five views of a package-select row into a PackageSelectAdapter.ViewHolder by id and
 * type. unbind() nulls those fields and can be called only once.
 */
package com.drametro.qppbox.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

public class PackageSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PackageSelectAdapter.ViewHolder target;

  @UiThread
  public PackageSelectAdapter$ViewHolder_ViewBinding(PackageSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or the view is not of the named class.
    // mRadioBtn must be a CheckBox.
    target.mRadioBtn = Utils.findRequiredViewAsType(source, R.id.mRadioBtn, "field 'mRadioBtn'", CheckBox.class);
    target.mPackageImg = Utils.findRequiredViewAsType(source, R.id.mPackageImg, "field 'mPackageImg'", ImageView.class);
    target.mPackageAddress = Utils.findRequiredViewAsType(source, R.id.mPackageAddress, "field 'mPackageAddress'", TextView.class);
    target.mPostDate = Utils.findRequiredViewAsType(source, R.id.mPostDate, "field 'mPostDate'", TextView.class);
    target.mPackageWeight = Utils.findRequiredViewAsType(source, R.id.mPackageWeight, "field 'mPackageWeight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageSelectAdapter.ViewHolder target = this.target;
    // A repeated unbind() throws here, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the holder from referring to this row's views.
    target.mRadioBtn = null;
    target.mPackageImg = null;
    target.mPackageAddress = null;
    target.mPostDate = null;
    target.mPackageWeight = null;
  }
}
