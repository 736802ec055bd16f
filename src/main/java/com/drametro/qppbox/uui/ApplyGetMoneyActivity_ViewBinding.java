/*
 * Binds ApplyGetMoneyActivity's views with ButterKnife and sends clicks on the apply button, the
 * back button and the account row to its onClick. The back button and the account row have no
 * field in the activity, so this class holds the only references to them, which unbind needs to
 * remove their listeners.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

public class ApplyGetMoneyActivity_ViewBinding implements Unbinder {
  private ApplyGetMoneyActivity target;

  private View mGetApplyView;

  private View mBackBtnView;

  private View mAccountLayoutView;

  @UiThread
  public ApplyGetMoneyActivity_ViewBinding(ApplyGetMoneyActivity target) {
    // Views are searched under the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyGetMoneyActivity_ViewBinding(final ApplyGetMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.mAccountName = Utils.findRequiredViewAsType(source, R.id.mAccountName, "field 'mAccountName'", TextView.class);
    target.mGetMoney = Utils.findRequiredViewAsType(source, R.id.mGetMoney, "field 'mGetMoney'", TextView.class);
    // The apply button is both a field and a click target, so one lookup serves both and the view
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.mGetApply, "field 'mGetApply' and method 'onClick'");
    target.mGetApply = Utils.castView(view, R.id.mGetApply, "field 'mGetApply'", Button.class);
    mGetApplyView = view;
    // Each listener debounces, dropping clicks that arrive before the main thread has finished
    // handling the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.mMoney, "field 'mMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mBackBtn, "method 'onClick'");
    mBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAccountLayout, "method 'onClick'");
    mAccountLayoutView = view;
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
    ApplyGetMoneyActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mAccountName = null;
    target.mGetMoney = null;
    target.mGetApply = null;
    target.mMoney = null;

    // Listeners are removed so the views no longer reach the activity through them.
    mGetApplyView.setOnClickListener(null);
    mGetApplyView = null;
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mAccountLayoutView.setOnClickListener(null);
    mAccountLayoutView = null;
  }
}
