/*
 * Wires nine views of SettingMessageActivity to its onClick: the back button, seven setting rows
 * and mOutApp. Unlike the other bindings, it stores no field on the target. It only looks each
 * view up by id and keeps it here so that unbind can remove the listener. Use one binding per
 * activity; unbind may run only once.
 */
package com.drametro.itravel.ui.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.drametro.qppbox.R;

public class SettingMessageActivity_ViewBinding implements Unbinder {
  private SettingMessageActivity target;

  /**
   * Each of these exists only so unbind can detach its listener; all are non-null between
   * construction and unbind.
   */
  private View mBackBtnView;
  private View mAddressLayoutView;
  private View mPasswordLayoutView;
  private View mClearLayoutView;
  private View mMsgLayoutView;
  private View mServiceLayoutView;
  private View mHelpLayoutView;
  private View mUsLayoutView;
  private View mOutAppView;

  @UiThread
  public SettingMessageActivity_ViewBinding(SettingMessageActivity target) {
    // Searches from the decor view, so the content view must already be set, or the required
    // lookups throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingMessageActivity_ViewBinding(final SettingMessageActivity target, View source) {
    this.target = target;

    View view;
    // The description names only the method because there is no field to fill; it goes into the
    // exception message if mBackBtn is missing.
    view = Utils.findRequiredView(source, R.id.mBackBtn, "method 'onClick'");
    mBackBtnView = view;
    // Debouncing collapses quick repeat taps, so onClick gets one call per burst; every listener
    // here passes the tapped view to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAddressLayout, "method 'onClick'");
    mAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPasswordLayout, "method 'onClick'");
    mPasswordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mClearLayout, "method 'onClick'");
    mClearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMsgLayout, "method 'onClick'");
    mMsgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mServiceLayout, "method 'onClick'");
    mServiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mHelpLayout, "method 'onClick'");
    mHelpLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mUsLayout, "method 'onClick'");
    mUsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mOutApp shares the same handler as the others; the order of these blocks only decides which
    // missing id is reported first.
    view = Utils.findRequiredView(source, R.id.mOutApp, "method 'onClick'");
    mOutAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // There are no target fields to clear here, so after nulling target only the listeners remain
    // to detach.
    this.target = null;


    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mAddressLayoutView.setOnClickListener(null);
    mAddressLayoutView = null;
    mPasswordLayoutView.setOnClickListener(null);
    mPasswordLayoutView = null;
    mClearLayoutView.setOnClickListener(null);
    mClearLayoutView = null;
    mMsgLayoutView.setOnClickListener(null);
    mMsgLayoutView = null;
    mServiceLayoutView.setOnClickListener(null);
    mServiceLayoutView = null;
    mHelpLayoutView.setOnClickListener(null);
    mHelpLayoutView = null;
    mUsLayoutView.setOnClickListener(null);
    mUsLayoutView = null;
    mOutAppView.setOnClickListener(null);
    mOutAppView = null;
  }
}
