/*
 * Binds CreateMoneyAccountActivity's views through ButterKnife and routes clicks on the back
 * button, next-step button and type row to the activity's onClick. The constructor fills the
 * activity's fields and attaches debounced click listeners. unbind nulls those fields and detaches
 * the listeners, and may be called only once.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

public class CreateMoneyAccountActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind so a repeated call is detected.
   */
  private CreateMoneyAccountActivity target;

  private View mBackBtnView;

  private View mNextStepView;

  /**
   * mTypeLayout has no activity field, so this is the only held reference to that view.
   */
  private View mTypeLayoutView;

  @UiThread
  public CreateMoneyAccountActivity_ViewBinding(CreateMoneyAccountActivity target) {
    // The decor view root lets every id in the window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateMoneyAccountActivity_ViewBinding(final CreateMoneyAccountActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with the quoted description if the id is absent, then casts,
    // checking that the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", RelativeLayout.class);
    mBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.mTypeImg = Utils.findRequiredViewAsType(source, R.id.mTypeImg, "field 'mTypeImg'", ImageView.class);
    target.mTypeName = Utils.findRequiredViewAsType(source, R.id.mTypeName, "field 'mTypeName'", TextView.class);
    target.mAccountName = Utils.findRequiredViewAsType(source, R.id.mAccountName, "field 'mAccountName'", EditText.class);
    target.mAccountNum = Utils.findRequiredViewAsType(source, R.id.mAccountNum, "field 'mAccountNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mNextStep, "field 'mNextStep' and method 'onClick'");
    target.mNextStep = Utils.castView(view, R.id.mNextStep, "field 'mNextStep'", Button.class);
    mNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is attached here, matching the activity's onClick, which handles this id
    // without a field.
    view = Utils.findRequiredView(source, R.id.mTypeLayout, "method 'onClick'");
    mTypeLayoutView = view;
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
    CreateMoneyAccountActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitleBar = null;
    target.mTypeImg = null;
    target.mTypeName = null;
    target.mAccountName = null;
    target.mAccountNum = null;
    target.mNextStep = null;

    // Listeners are removed so the views stop calling the released activity.
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mNextStepView.setOnClickListener(null);
    mNextStepView = null;
    mTypeLayoutView.setOnClickListener(null);
    mTypeLayoutView = null;
  }
}
