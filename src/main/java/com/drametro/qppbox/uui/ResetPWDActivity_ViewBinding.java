/*
 * Connects ResetPWDActivity's five view fields to its layout by resource ID and forwards clicks on
 * the back and submit views to the activity's onClick. unbind undoes both the fields and the
 * listeners, and it may run only once.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

public class ResetPWDActivity_ViewBinding implements Unbinder {
  private ResetPWDActivity target;

  private View mBackBtnView;

  private View mNextStepView;

  @UiThread
  public ResetPWDActivity_ViewBinding(ResetPWDActivity target) {
    // Searches from the window's decor view, so it works only after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPWDActivity_ViewBinding(final ResetPWDActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this ID; here the back view must be a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", RelativeLayout.class);
    mBackBtnView = view;
    // A debounced listener ignores a click that arrives while an earlier one is pending,
    // preventing double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.mPasswordOne = Utils.findRequiredViewAsType(source, R.id.mPasswordOne, "field 'mPasswordOne'", EditText.class);
    target.mPasswordTwo = Utils.findRequiredViewAsType(source, R.id.mPasswordTwo, "field 'mPasswordTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mNextStep, "field 'mNextStep' and method 'onClick'");
    target.mNextStep = Utils.castView(view, R.id.mNextStep, "field 'mNextStep'", Button.class);
    mNextStepView = view;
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
    ResetPWDActivity target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitleBar = null;
    target.mPasswordOne = null;
    target.mPasswordTwo = null;
    target.mNextStep = null;

    // Removing the listeners drops their references to the activity held by the views.
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mNextStepView.setOnClickListener(null);
    mNextStepView = null;
  }
}
