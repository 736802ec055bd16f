/*
 * Connects PublishMaxTwoActivity to its layout. The constructor looks up each view by id under a
 * root view, stores it in the matching activity field and routes clicks on seven of those views to
 * the activity's onClick. unbind reverses this: it clears the fields, removes the listeners and
 * marks the binding as spent.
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

public class PublishMaxTwoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is the marker that makes a second unbind fail.
   */
  private PublishMaxTwoActivity target;

  /**
   * Clickable views are kept here so that unbind can remove their listeners, including
   * mArgumentBtn, which has no field in the activity.
   */
  private View mBackBtnView;

  private View mStartAddressView;

  private View mEndAddressView;

  private View mDateLayoutView;

  private View mGetGoodLayoutView;

  private View mNextStepView;

  private View mArgumentBtnView;

  @UiThread
  public PublishMaxTwoActivity_ViewBinding(PublishMaxTwoActivity target) {
    // Uses the window's decor view as the root, so every id must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishMaxTwoActivity_ViewBinding(final PublishMaxTwoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent; the text names the field and method so the error
    // points at the binding that needs it.
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    mBackBtnView = view;
    // A debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so quick double taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views bound only as fields get no click listener.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mStartAddress, "field 'mStartAddress' and method 'onClick'");
    target.mStartAddress = Utils.castView(view, R.id.mStartAddress, "field 'mStartAddress'", TextView.class);
    mStartAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEndAddress, "field 'mEndAddress' and method 'onClick'");
    target.mEndAddress = Utils.castView(view, R.id.mEndAddress, "field 'mEndAddress'", TextView.class);
    mEndAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.mGoodsPrice, "field 'mGoodsPrice'", EditText.class);
    target.mTypeSelect = Utils.findRequiredViewAsType(source, R.id.mTypeSelect, "field 'mTypeSelect'", ImageView.class);
    target.mGoodsType = Utils.findRequiredViewAsType(source, R.id.mGoodsType, "field 'mGoodsType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mDateLayout, "field 'mDateLayout' and method 'onClick'");
    target.mDateLayout = Utils.castView(view, R.id.mDateLayout, "field 'mDateLayout'", RelativeLayout.class);
    mDateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTypeSelect1 = Utils.findRequiredViewAsType(source, R.id.mTypeSelect1, "field 'mTypeSelect1'", ImageView.class);
    target.mUserInfo = Utils.findRequiredViewAsType(source, R.id.mUserInfo, "field 'mUserInfo'", TextView.class);
    target.mGetAddress = Utils.findRequiredViewAsType(source, R.id.mGetAddress, "field 'mGetAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mGetGoodLayout, "field 'mGetGoodLayout' and method 'onClick'");
    target.mGetGoodLayout = Utils.castView(view, R.id.mGetGoodLayout, "field 'mGetGoodLayout'", RelativeLayout.class);
    mGetGoodLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.mDesc, "field 'mDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mNextStep, "field 'mNextStep' and method 'onClick'");
    target.mNextStep = Utils.castView(view, R.id.mNextStep, "field 'mNextStep'", Button.class);
    mNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This view only gets a click route and no activity field; its id is handled by the
    // mArgumentBtn case in onClick.
    view = Utils.findRequiredView(source, R.id.mArgumentBtn, "method 'onClick'");
    mArgumentBtnView = view;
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
    PublishMaxTwoActivity target = this.target;
    // Reading target into a local first lets the null check and the clearing work on one
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views after unbinding.
    target.mBackBtn = null;
    target.mTitleBar = null;
    target.mStartAddress = null;
    target.mEndAddress = null;
    target.mGoodsPrice = null;
    target.mTypeSelect = null;
    target.mGoodsType = null;
    target.mDateLayout = null;
    target.mTypeSelect1 = null;
    target.mUserInfo = null;
    target.mGetAddress = null;
    target.mGetGoodLayout = null;
    target.mDesc = null;
    target.mNextStep = null;

    // Each listener is removed before the reference is dropped, so later clicks no longer reach
    // the activity.
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mStartAddressView.setOnClickListener(null);
    mStartAddressView = null;
    mEndAddressView.setOnClickListener(null);
    mEndAddressView = null;
    mDateLayoutView.setOnClickListener(null);
    mDateLayoutView = null;
    mGetGoodLayoutView.setOnClickListener(null);
    mGetGoodLayoutView = null;
    mNextStepView.setOnClickListener(null);
    mNextStepView = null;
    mArgumentBtnView.setOnClickListener(null);
    mArgumentBtnView = null;
  }
}
