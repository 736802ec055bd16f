/*
 * Connects PublishPackageActivity's view fields to the views in its layout and sends clicks on
 * eight of them to the activity's single onClick method. The constructor looks up each view by
 * resource ID under a root view, casts it to the field's declared type and stores it on the
 * target. Clickable views are also kept in this object's own fields, so unbind can remove their
 * listeners later. unbind may run only once, after construction, and it clears both the target's
 * view fields and those listeners.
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

import com.drametro.itravel.widget.MyGridView;
import com.drametro.qppbox.R;

public class PublishPackageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and a null value here means the
   * bindings are already cleared.
   */
  private PublishPackageActivity target;

  /**
   * Kept only so unbind can detach the click listener; the target's own field is nulled
   * separately.
   */
  private View mTextBtnView;

  private View mBackBtnView;

  private View mStartAddressView;

  private View mEndAddressView;

  private View mMailLayoutView;

  private View mTypeLayoutView;

  private View mGetGoodLayoutView;

  private View mNextStepView;

  @UiThread
  public PublishPackageActivity_ViewBinding(PublishPackageActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found by ID.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishPackageActivity_ViewBinding(final PublishPackageActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws if no view with this ID exists under source; the
    // quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.mTextBtn, "field 'mTextBtn' and method 'onClick'");
    // castView throws if the found view is not a TextView, so a layout change to another widget
    // type fails here rather than later.
    target.mTextBtn = Utils.castView(view, R.id.mTextBtn, "field 'mTextBtn'", TextView.class);
    mTextBtnView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still pending, which stops double taps from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls this one handler, which must tell them apart by view ID.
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
    // Views without a click handler are found and cast in one call, and no reference to them is
    // kept here.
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
    // Same lookup and cast as above; a missing ID or a wrong type throws during construction.
    target.mDateImg = Utils.findRequiredViewAsType(source, R.id.mDateImg, "field 'mDateImg'", ImageView.class);
    target.mMailDate = Utils.findRequiredViewAsType(source, R.id.mMailDate, "field 'mMailDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mMailLayout, "field 'mMailLayout' and method 'onClick'");
    target.mMailLayout = Utils.castView(view, R.id.mMailLayout, "field 'mMailLayout'", RelativeLayout.class);
    mMailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWeightSelect = Utils.findRequiredViewAsType(source, R.id.mWeightSelect, "field 'mWeightSelect'", ImageView.class);
    target.mGoodsWeight = Utils.findRequiredViewAsType(source, R.id.mGoodsWeight, "field 'mGoodsWeight'", EditText.class);
    target.mWeightLayout = Utils.findRequiredViewAsType(source, R.id.mWeightLayout, "field 'mWeightLayout'", RelativeLayout.class);
    target.mTypeSelect = Utils.findRequiredViewAsType(source, R.id.mTypeSelect, "field 'mTypeSelect'", ImageView.class);
    target.mGoodsType = Utils.findRequiredViewAsType(source, R.id.mGoodsType, "field 'mGoodsType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTypeLayout, "field 'mTypeLayout' and method 'onClick'");
    target.mTypeLayout = Utils.castView(view, R.id.mTypeLayout, "field 'mTypeLayout'", RelativeLayout.class);
    mTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cast to MyGridView, so the layout must declare this ID with that exact type.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", MyGridView.class);
    target.mGoodsCancer = Utils.findRequiredViewAsType(source, R.id.mGoodsCancer, "field 'mGoodsCancer'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mNextStep, "field 'mNextStep' and method 'onClick'");
    target.mNextStep = Utils.castView(view, R.id.mNextStep, "field 'mNextStep'", Button.class);
    mNextStepView = view;
    // The submit button gets the same debounced forwarding as the other clickable views.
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
    PublishPackageActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, this binding is already marked as cleared.
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object is still
    // referenced.
    target.mTextBtn = null;
    target.mBackBtn = null;
    target.mTitleBar = null;
    target.mStartAddress = null;
    target.mEndAddress = null;
    target.mDateImg = null;
    target.mMailDate = null;
    target.mMailLayout = null;
    target.mWeightSelect = null;
    target.mGoodsWeight = null;
    target.mWeightLayout = null;
    target.mTypeSelect = null;
    target.mGoodsType = null;
    target.mTypeLayout = null;
    target.mTypeSelect1 = null;
    target.mUserInfo = null;
    target.mGetAddress = null;
    target.mGetGoodLayout = null;
    target.mGridView = null;
    target.mGoodsCancer = null;
    target.mNextStep = null;

    // Each anonymous listener holds the activity, so removing it stops the view from keeping the
    // activity alive.
    mTextBtnView.setOnClickListener(null);
    mTextBtnView = null;
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mStartAddressView.setOnClickListener(null);
    mStartAddressView = null;
    mEndAddressView.setOnClickListener(null);
    mEndAddressView = null;
    mMailLayoutView.setOnClickListener(null);
    mMailLayoutView = null;
    mTypeLayoutView.setOnClickListener(null);
    mTypeLayoutView = null;
    mGetGoodLayoutView.setOnClickListener(null);
    mGetGoodLayoutView = null;
    mNextStepView.setOnClickListener(null);
    mNextStepView = null;
  }
}
