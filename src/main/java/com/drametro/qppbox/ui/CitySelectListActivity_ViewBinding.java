/*
 * Connects CitySelectListActivity's five view fields to views found by id and clears them again.
 * The one-argument constructor looks them up in the activity window's decor view; unbind nulls
 * every field and may run only once per binding.
 */
package com.drametro.qppbox.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

public class CitySelectListActivity_ViewBinding implements Unbinder {
  private CitySelectListActivity target;

  @UiThread
  public CitySelectListActivity_ViewBinding(CitySelectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectListActivity_ViewBinding(CitySelectListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // field name goes into its error message.
    target.txtfind = Utils.findRequiredViewAsType(source, R.id.txtfind, "field 'txtfind'", EditText.class);
    target.countryIvCleartext = Utils.findRequiredViewAsType(source, R.id.country_iv_cleartext, "field 'countryIvCleartext'", ImageView.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layoutContainer, "field 'layoutContainer'", FrameLayout.class);
    target.listfind = Utils.findRequiredViewAsType(source, R.id.listfind, "field 'listfind'", ListView.class);
    target.exList = Utils.findRequiredViewAsType(source, R.id.exList, "field 'exList'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectListActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtfind = null;
    target.countryIvCleartext = null;
    target.layoutContainer = null;
    target.listfind = null;
    target.exList = null;
  }
}
