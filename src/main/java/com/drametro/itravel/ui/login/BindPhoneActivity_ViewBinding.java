/*
 * Binds BindPhoneActivity's nine view fields under the given root through Butter Knife and routes
 * clicks on four of them to the activity's onClick. unbind nulls the fields, detaches the click
 * listeners and throws if called twice.
 */
package com.drametro.itravel.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View mCloseBtnView;

  private View mCodeView;

  private View mGetCheckCodeView;

  private View mNextStepView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mPageName = Utils.findRequiredViewAsType(source, R.id.mPageName, "field 'mPageName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mCloseBtn, "field 'mCloseBtn' and method 'onClick'");
    target.mCloseBtn = Utils.castView(view, R.id.mCloseBtn, "field 'mCloseBtn'", ImageView.class);
    mCloseBtnView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled, then forwards the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCode, "field 'mCode' and method 'onClick'");
    target.mCode = Utils.castView(view, R.id.mCode, "field 'mCode'", TextView.class);
    mCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.mPhoneNum, "field 'mPhoneNum'", EditText.class);
    target.mCheckCode = Utils.findRequiredViewAsType(source, R.id.mCheckCode, "field 'mCheckCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mGetCheckCode, "field 'mGetCheckCode' and method 'onClick'");
    target.mGetCheckCode = Utils.castView(view, R.id.mGetCheckCode, "field 'mGetCheckCode'", Button.class);
    mGetCheckCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPasswordOne = Utils.findRequiredViewAsType(source, R.id.mPasswordOne, "field 'mPasswordOne'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mNextStep, "field 'mNextStep' and method 'onClick'");
    target.mNextStep = Utils.castView(view, R.id.mNextStep, "field 'mNextStep'", Button.class);
    mNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPasswordTwo = Utils.findRequiredViewAsType(source, R.id.mPasswordTwo, "field 'mPasswordTwo'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPageName = null;
    target.mCloseBtn = null;
    target.mCode = null;
    target.mPhoneNum = null;
    target.mCheckCode = null;
    target.mGetCheckCode = null;
    target.mPasswordOne = null;
    target.mNextStep = null;
    target.mPasswordTwo = null;

    // Removing the listeners stops these views from holding the activity through their click
    // callbacks.
    mCloseBtnView.setOnClickListener(null);
    mCloseBtnView = null;
    mCodeView.setOnClickListener(null);
    mCodeView = null;
    mGetCheckCodeView.setOnClickListener(null);
    mGetCheckCodeView = null;
    mNextStepView.setOnClickListener(null);
    mNextStepView = null;
  }
}
