/*
 * Binds AccountTypeActivity's four click targets (mWXLayout, mBankCardLayout, mZFBLayout and
 * mBackBtn) to the activity's one onClick. None of these views is stored on the activity; only
 * this binder keeps references to them, so that unbind can detach their listeners later. Each
 * lookup throws during construction if its id is absent from the layout. Afterwards the binder
 * lives until a single call to unbind.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.drametro.qppbox.R;

public class AccountTypeActivity_ViewBinding implements Unbinder {
  private AccountTypeActivity target;

  private View mWXLayoutView;
  private View mBankCardLayoutView;
  private View mZFBLayoutView;
  private View mBackBtnView;

  @UiThread
  public AccountTypeActivity_ViewBinding(AccountTypeActivity target) {
    // The decor view is the lookup root, so this constructor is only valid after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountTypeActivity_ViewBinding(final AccountTypeActivity target, View source) {
    this.target = target;

    View view;
    // Only the click is bound, with no field. Views looked up this way may have any type, because
    // no cast happens.
    view = Utils.findRequiredView(source, R.id.mWXLayout, "method 'onClick'");
    mWXLayoutView = view;
    // Every listener forwards to the same onClick, which must tell the four views apart by the id
    // of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBankCardLayout, "method 'onClick'");
    mBankCardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mZFBLayout, "method 'onClick'");
    mZFBLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBackBtn, "method 'onClick'");
    mBackBtnView = view;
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
    AccountTypeActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Each listener is cleared before its field is nulled; in the reverse order the
    // setOnClickListener call would throw NullPointerException.
    mWXLayoutView.setOnClickListener(null);
    mWXLayoutView = null;
    mBankCardLayoutView.setOnClickListener(null);
    mBankCardLayoutView = null;
    mZFBLayoutView.setOnClickListener(null);
    mZFBLayoutView = null;
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
  }
}
