/*
 * Connects AddRemindActivity to its layout: eight views are stored in the activity's fields, and
 * seven views forward clicks to the activity's onClick. Four views (mBackBtn, mStartDate, mEndDate
 * and mDefaultAddressBtn) are both stored and clickable. Each of these is looked up once, cast to
 * its field type, and then given a listener. mLeaveLayout, mArriveLayout and mTxtBtn are
 * click-only, and only this binder references them. unbind clears the activity's fields first,
 * then detaches every listener, and may run only once.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.drametro.qppbox.view.EaseSwitchButton;
import com.drametro.qppbox.R;

public class AddRemindActivity_ViewBinding implements Unbinder {
  private AddRemindActivity target;

  private View mBackBtnView;
  private View mStartDateView;
  private View mEndDateView;
  private View mDefaultAddressBtnView;
  private View mLeaveLayoutView;
  private View mArriveLayoutView;
  private View mTxtBtnView;

  @UiThread
  public AddRemindActivity_ViewBinding(AddRemindActivity target) {
    // The decor view is the search root, so the activity must already have its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRemindActivity_ViewBinding(final AddRemindActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id reports every use of it
    // in one error.
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    // castView throws if the found view is not a RelativeLayout. Changing the view's type in the
    // layout therefore means changing the field type too.
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", RelativeLayout.class);
    mBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step for views that get no click
    // handler.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.mLeaveCountry = Utils.findRequiredViewAsType(source, R.id.mLeaveCountry, "field 'mLeaveCountry'", TextView.class);
    target.mArriveCountry = Utils.findRequiredViewAsType(source, R.id.mArriveCountry, "field 'mArriveCountry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mStartDate, "field 'mStartDate' and method 'onClick'");
    target.mStartDate = Utils.castView(view, R.id.mStartDate, "field 'mStartDate'", TextView.class);
    mStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEndDate, "field 'mEndDate' and method 'onClick'");
    target.mEndDate = Utils.castView(view, R.id.mEndDate, "field 'mEndDate'", TextView.class);
    mEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mContactType is stored as an EditText with no listener; typing into it does not reach
    // onClick.
    target.mContactType = Utils.findRequiredViewAsType(source, R.id.mContactType, "field 'mContactType'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mDefaultAddressBtn, "field 'mDefaultAddressBtn' and method 'onClick'");
    // The switch is cast to EaseSwitchButton, so the layout must use that class and not a plain
    // switch.
    target.mDefaultAddressBtn = Utils.castView(view, R.id.mDefaultAddressBtn, "field 'mDefaultAddressBtn'", EaseSwitchButton.class);
    mDefaultAddressBtnView = view;
    // All seven listeners call the same onClick, so that method can tell the sources apart only by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only views are kept in binder fields solely so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.mLeaveLayout, "method 'onClick'");
    mLeaveLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mArriveLayout, "method 'onClick'");
    mArriveLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTxtBtn, "method 'onClick'");
    mTxtBtnView = view;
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
    AddRemindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything makes any second unbind throw instead of touching
    // released views.
    this.target = null;

    // Activity code must not read these view fields after unbind, since they are null from here
    // on.
    target.mBackBtn = null;
    target.mTitleBar = null;
    target.mLeaveCountry = null;
    target.mArriveCountry = null;
    target.mStartDate = null;
    target.mEndDate = null;
    target.mContactType = null;
    target.mDefaultAddressBtn = null;

    // Each listener is removed before its field is nulled; in the other order the call would hit a
    // null reference.
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mStartDateView.setOnClickListener(null);
    mStartDateView = null;
    mEndDateView.setOnClickListener(null);
    mEndDateView = null;
    mDefaultAddressBtnView.setOnClickListener(null);
    mDefaultAddressBtnView = null;
    mLeaveLayoutView.setOnClickListener(null);
    mLeaveLayoutView = null;
    mArriveLayoutView.setOnClickListener(null);
    mArriveLayoutView = null;
    mTxtBtnView.setOnClickListener(null);
    mTxtBtnView = null;
  }
}
