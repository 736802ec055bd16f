/*
 * Connects PublishBoxOneActivity's annotated view fields to views in its layout, and sends clicks
 * on seven of those views to the activity's onClick, as its @BindView and @OnClick annotations
 * list them. The constructor looks up each id under a root view, casts it to the field's type, and
 * keeps each clickable view in its own field. unbind reverses this by clearing the activity's
 * fields and removing those click listeners. Each instance binds one target and can be unbound
 * only once.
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

public class PublishBoxOneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a second unbind call is detected.
   */
  private PublishBoxOneActivity target;

  /**
   * Views that received click listeners, kept here so unbind can remove them.
   */
  private View mTextBtnView;
  private View mBackBtnView;
  private View mStartAddressView;
  private View mEndAddressView;
  private View mStartTimeView;
  private View mEndTimeView;
  private View mNextStepView;

  @UiThread
  public PublishBoxOneActivity_ViewBinding(PublishBoxOneActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishBoxOneActivity_ViewBinding(final PublishBoxOneActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and ButterKnife puts it in the error
    // it reports when the view is missing.
    view = Utils.findRequiredView(source, R.id.mTextBtn, "field 'mTextBtn' and method 'onClick'");
    target.mTextBtn = Utils.castView(view, R.id.mTextBtn, "field 'mTextBtn'", TextView.class);
    mTextBtnView = view;
    // The debouncing listener drops rapid repeated clicks. It forwards the clicked view, and
    // onClick tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    mBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mStartAddress, "field 'mStartAddress' and method 'onClick'");
    target.mStartAddress = Utils.castView(view, R.id.mStartAddress, "field 'mStartAddress'", TextView.class);
    mStartAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEndAddress, "field 'mEndAddress' and method 'onClick'");
    target.mEndAddress = Utils.castView(view, R.id.mEndAddress, "field 'mEndAddress'", TextView.class);
    mEndAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mStartTime, "field 'mStartTime' and method 'onClick'");
    target.mStartTime = Utils.castView(view, R.id.mStartTime, "field 'mStartTime'", TextView.class);
    mStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEndTime, "field 'mEndTime' and method 'onClick'");
    target.mEndTime = Utils.castView(view, R.id.mEndTime, "field 'mEndTime'", TextView.class);
    mEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPlaneTicket = Utils.findRequiredViewAsType(source, R.id.mPlaneTicket, "field 'mPlaneTicket'", EditText.class);
    target.mPlaneTicketLayout = Utils.findRequiredViewAsType(source, R.id.mPlaneTicketLayout, "field 'mPlaneTicketLayout'", RelativeLayout.class);
    target.mWeightSelect = Utils.findRequiredViewAsType(source, R.id.mWeightSelect, "field 'mWeightSelect'", ImageView.class);
    target.mGoodsWeight = Utils.findRequiredViewAsType(source, R.id.mGoodsWeight, "field 'mGoodsWeight'", EditText.class);
    target.mWeightLayout = Utils.findRequiredViewAsType(source, R.id.mWeightLayout, "field 'mWeightLayout'", RelativeLayout.class);
    target.mUnitPrice = Utils.findRequiredViewAsType(source, R.id.mUnitPrice, "field 'mUnitPrice'", EditText.class);
    target.mUnitPriceLayout = Utils.findRequiredViewAsType(source, R.id.mUnitPriceLayout, "field 'mUnitPriceLayout'", RelativeLayout.class);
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
    PublishBoxOneActivity target = this.target;
    // Throws on a second call, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer refers to the activity even though the local
    // variable is still used below.
    this.target = null;

    target.mTextBtn = null;
    target.mBackBtn = null;
    target.mTitleBar = null;
    target.mStartAddress = null;
    target.mEndAddress = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mPlaneTicket = null;
    target.mPlaneTicketLayout = null;
    target.mWeightSelect = null;
    target.mGoodsWeight = null;
    target.mWeightLayout = null;
    target.mUnitPrice = null;
    target.mUnitPriceLayout = null;
    target.mNextStep = null;

    // Removing each listener drops its reference to the activity, so these views can no longer
    // call onClick after unbinding.
    mTextBtnView.setOnClickListener(null);
    mTextBtnView = null;
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mStartAddressView.setOnClickListener(null);
    mStartAddressView = null;
    mEndAddressView.setOnClickListener(null);
    mEndAddressView = null;
    mStartTimeView.setOnClickListener(null);
    mStartTimeView = null;
    mEndTimeView.setOnClickListener(null);
    mEndTimeView = null;
    mNextStepView.setOnClickListener(null);
    mNextStepView = null;
  }
}
