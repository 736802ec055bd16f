/*
 * Wires CancelOrderReasonActivity's annotated fields and click handler to views in a given view
 * tree, and undoes that wiring on unbind. The constructor looks up each required id, casts it and
 * stores it into the target's fields. For the three clickable views it also installs a debouncing
 * listener that forwards to target.onClick. unbind nulls those fields and listeners, and it
 * refuses to run a second time.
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

public class CancelOrderReasonActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mean the bindings are already
   * cleared.
   */
  private CancelOrderReasonActivity target;

  /**
   * Each clickable view is kept so that unbind can detach its listener even after the target's
   * fields are nulled.
   */
  private View mBackBtnView;

  private View mReasonSelectView;

  private View mNextStepView;

  @UiThread
  public CancelOrderReasonActivity_ViewBinding(CancelOrderReasonActivity target) {
    // Uses the window's decor view as the root, so the activity's whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelOrderReasonActivity_ViewBinding(final CancelOrderReasonActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    mBackBtnView = view;
    // The debouncing listener filters rapid repeated clicks, so a double tap does not trigger two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners forward to the same onClick, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mReasonSelect, "field 'mReasonSelect' and method 'onClick'");
    target.mReasonSelect = Utils.castView(view, R.id.mReasonSelect, "field 'mReasonSelect'", RelativeLayout.class);
    mReasonSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mReasonDetail = Utils.findRequiredViewAsType(source, R.id.mReasonDetail, "field 'mReasonDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mNextStep, "field 'mNextStep' and method 'onClick'");
    target.mNextStep = Utils.castView(view, R.id.mNextStep, "field 'mNextStep'", Button.class);
    mNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSimpleReason = Utils.findRequiredViewAsType(source, R.id.mSimpleReason, "field 'mSimpleReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderReasonActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so any later call hits the check above.
    this.target = null;

    target.mBackBtn = null;
    target.mTitleBar = null;
    target.mReasonSelect = null;
    target.mReasonDetail = null;
    target.mNextStep = null;
    target.mSimpleReason = null;

    // Removing the listeners stops the views from keeping references to the activity through the
    // anonymous classes.
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mReasonSelectView.setOnClickListener(null);
    mReasonSelectView = null;
    mNextStepView.setOnClickListener(null);
    mNextStepView = null;
  }
}
