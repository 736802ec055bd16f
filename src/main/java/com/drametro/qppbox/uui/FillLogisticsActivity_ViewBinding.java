/*
 * Connects FillLogisticsActivity's annotated fields to views in its layout and sends clicks on
 * five of those views to the activity's single onClick. The constructor looks up each id under the
 * source view and casts it to the field's type. It also keeps the five clickable views so unbind
 * can remove their listeners. unbind clears every field and listener and can run only once; a
 * second call throws IllegalStateException.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

public class FillLogisticsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; that null is how a second unbind is detected.
   */
  private FillLogisticsActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View mBackBtnView;
  private View mCompanySelectView;
  private View mPackageArrivedView;
  private View mEnsureBtnView;
  private View mSellCompanySelectView;

  @UiThread
  public FillLogisticsActivity_ViewBinding(FillLogisticsActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillLogisticsActivity_ViewBinding(final FillLogisticsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with a message naming the field, if the id is missing or the
    // view is of another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    // A view that also takes clicks is found first, cast separately, stored for unbind and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    mBackBtnView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing the view on to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.mOrderNum, "field 'mOrderNum'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", TextView.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.mUserPhone, "field 'mUserPhone'", TextView.class);
    target.mOrderAddress = Utils.findRequiredViewAsType(source, R.id.mOrderAddress, "field 'mOrderAddress'", TextView.class);
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.mInfoLayout, "field 'mInfoLayout'", LinearLayout.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.mCompanyName, "field 'mCompanyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mCompanySelect, "field 'mCompanySelect' and method 'onClick'");
    target.mCompanySelect = Utils.castView(view, R.id.mCompanySelect, "field 'mCompanySelect'", RelativeLayout.class);
    mCompanySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mReasonDetail = Utils.findRequiredViewAsType(source, R.id.mReasonDetail, "field 'mReasonDetail'", EditText.class);
    target.mBuyLayout = Utils.findRequiredViewAsType(source, R.id.mBuyLayout, "field 'mBuyLayout'", LinearLayout.class);
    target.mReceivePackage = Utils.findRequiredViewAsType(source, R.id.mReceivePackage, "field 'mReceivePackage'", CheckBox.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.mDate, "field 'mDate'", TextView.class);
    // The arrival checkbox is bound for clicks, so by the time onClick runs the box already shows
    // its new checked state.
    view = Utils.findRequiredView(source, R.id.mPackageArrived, "field 'mPackageArrived' and method 'onClick'");
    target.mPackageArrived = Utils.castView(view, R.id.mPackageArrived, "field 'mPackageArrived'", CheckBox.class);
    mPackageArrivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.mGoodsPrice, "field 'mGoodsPrice'", EditText.class);
    target.mSellLayout = Utils.findRequiredViewAsType(source, R.id.mSellLayout, "field 'mSellLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mEnsureBtn, "field 'mEnsureBtn' and method 'onClick'");
    target.mEnsureBtn = Utils.castView(view, R.id.mEnsureBtn, "field 'mEnsureBtn'", TextView.class);
    mEnsureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSellCompanyName = Utils.findRequiredViewAsType(source, R.id.mSellCompanyName, "field 'mSellCompanyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mSellCompanySelect, "field 'mSellCompanySelect' and method 'onClick'");
    target.mSellCompanySelect = Utils.castView(view, R.id.mSellCompanySelect, "field 'mSellCompanySelect'", RelativeLayout.class);
    mSellCompanySelectView = view;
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
    FillLogisticsActivity target = this.target;
    // The target is read and nulled first, so a repeated call fails before it touches views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBackBtn = null;
    target.mTitleBar = null;
    target.mOrderNum = null;
    target.mUserName = null;
    target.mUserPhone = null;
    target.mOrderAddress = null;
    target.mInfoLayout = null;
    target.mCompanyName = null;
    target.mCompanySelect = null;
    target.mReasonDetail = null;
    target.mBuyLayout = null;
    target.mReceivePackage = null;
    target.mDate = null;
    target.mPackageArrived = null;
    target.mGoodsPrice = null;
    target.mSellLayout = null;
    target.mEnsureBtn = null;
    target.mSellCompanyName = null;
    target.mSellCompanySelect = null;

    // Removing the listeners means these views no longer hold the activity through the anonymous
    // listener objects.
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mCompanySelectView.setOnClickListener(null);
    mCompanySelectView = null;
    mPackageArrivedView.setOnClickListener(null);
    mPackageArrivedView = null;
    mEnsureBtnView.setOnClickListener(null);
    mEnsureBtnView = null;
    mSellCompanySelectView.setOnClickListener(null);
    mSellCompanySelectView = null;
  }
}
