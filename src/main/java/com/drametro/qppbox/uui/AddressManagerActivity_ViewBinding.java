/*
 * Binds AddressManagerActivity's views by id and routes clicks on the back and new-address buttons
 * to its onClick through a debouncing listener. The two clickable views are kept in fields so
 * unbind can detach their listeners. unbind nulls the target's view fields and throws if the
 * bindings were already cleared.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.itravel.widget.pulltorefresh.JXListView;
import com.drametro.qppbox.R;

public class AddressManagerActivity_ViewBinding implements Unbinder {
  private AddressManagerActivity target;

  /**
   * Back button view, kept only so unbind can remove its click listener.
   */
  private View view2131296692;

  /**
   * New-address button view, kept for the same reason.
   */
  private View view2131296866;

  @UiThread
  public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManagerActivity_ViewBinding(AddressManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, naming the field and method in
    // its message.
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.jxListView = Utils.findRequiredViewAsType(source, R.id.jxListView, "field 'jxListView'", JXListView.class);
    view = Utils.findRequiredView(source, R.id.mNewAddressBtn, "field 'mNewAddressBtn' and method 'onClick'");
    target.mNewAddressBtn = Utils.castView(view, R.id.mNewAddressBtn, "field 'mNewAddressBtn'", Button.class);
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManagerActivity target = this.target;
    // Nulling target before clearing fields makes a second unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitleBar = null;
    target.jxListView = null;
    target.mNewAddressBtn = null;

    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
  }
}
