/*
 * Binds the order-creation screen's views and event handlers into CreateMaxOrderActivity's fields
 * through ButterKnife, and detaches them again in unbind. The constructor looks up each view by id
 * under a root view, stores it in the activity, and routes clicks on four views to the activity's
 * onClick and every rent-price edit to its onTextChanged. The listener-carrying views are also
 * kept here, so unbind can remove the listeners after the activity's fields are nulled. Each
 * instance is meant to be unbound at most once.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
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

public class CreateMaxOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so a null here means the bindings were
   * already released.
   */
  private CreateMaxOrderActivity target;

  /**
   * View references are held separately from the activity's fields so unbind can still reach them
   * to remove listeners; mAgreement has no activity field, so this class holds its only reference.
   */
  private View mLeaveLayoutView;

  private View mBackBtnView;

  private View mRentPriceView;

  /**
   * The same watcher instance is kept because removeTextChangedListener matches by identity, and a
   * new instance would leave the original attached.
   */
  private TextWatcher mRentPriceWatcher;

  private View mBuyOrderView;

  private View mAgreementView;

  @UiThread
  public CreateMaxOrderActivity_ViewBinding(CreateMaxOrderActivity target) {
    // Using the window's decor view as the root lets lookups reach every id in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateMaxOrderActivity_ViewBinding(final CreateMaxOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, citing the quoted description, when the
    // id is missing or the view is not the given type, so the layout must contain every id bound
    // here.
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.mImg1, "field 'mImg1'", ImageView.class);
    target.mImg2 = Utils.findRequiredViewAsType(source, R.id.mImg2, "field 'mImg2'", ImageView.class);
    // Views that are both a field and a click target are found once and then cast, so the field
    // and the listener share the same view.
    view = Utils.findRequiredView(source, R.id.mLeaveLayout, "field 'mLeaveLayout' and method 'onClick'");
    target.mLeaveLayout = Utils.castView(view, R.id.mLeaveLayout, "field 'mLeaveLayout'", RelativeLayout.class);
    mLeaveLayoutView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mReceivePackage = Utils.findRequiredViewAsType(source, R.id.mReceivePackage, "field 'mReceivePackage'", CheckBox.class);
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
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.mGoodsImg, "field 'mGoodsImg'", ImageView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.mGoodsName, "field 'mGoodsName'", TextView.class);
    target.mGoodsInfo = Utils.findRequiredViewAsType(source, R.id.mGoodsInfo, "field 'mGoodsInfo'", LinearLayout.class);
    target.mArriveDate = Utils.findRequiredViewAsType(source, R.id.mArriveDate, "field 'mArriveDate'", TextView.class);
    target.mGoodsPriceCount = Utils.findRequiredViewAsType(source, R.id.mGoodsPriceCount, "field 'mGoodsPriceCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRentPrice, "field 'mRentPrice' and method 'onTextChanged'");
    target.mRentPrice = Utils.castView(view, R.id.mRentPrice, "field 'mRentPrice'", EditText.class);
    mRentPriceView = view;
    // Only onTextChanged forwards the current text to the activity, on each edit including
    // programmatic setText; the before and after callbacks are intentionally empty.
    mRentPriceWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(mRentPriceWatcher);
    target.mLeaveDate = Utils.findRequiredViewAsType(source, R.id.mLeaveDate, "field 'mLeaveDate'", TextView.class);
    target.mGoodsUrl = Utils.findRequiredViewAsType(source, R.id.mGoodsUrl, "field 'mGoodsUrl'", TextView.class);
    target.mOrderDesc = Utils.findRequiredViewAsType(source, R.id.mOrderDesc, "field 'mOrderDesc'", TextView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.mTotalPrice, "field 'mTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBuyOrder, "field 'mBuyOrder' and method 'onClick'");
    target.mBuyOrder = Utils.castView(view, R.id.mBuyOrder, "field 'mBuyOrder'", Button.class);
    mBuyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mAgreement gets a click handler but no activity field, so the activity can react to it only
    // inside onClick.
    view = Utils.findRequiredView(source, R.id.mAgreement, "method 'onClick'");
    mAgreementView = view;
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
    CreateMaxOrderActivity target = this.target;
    // A second unbind fails fast here rather than clearing an already released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg1 = null;
    target.mImg2 = null;
    target.mLeaveLayout = null;
    target.mReceivePackage = null;
    target.mBackBtn = null;
    target.mTitleBar = null;
    target.mGoodsImg = null;
    target.mGoodsName = null;
    target.mGoodsInfo = null;
    target.mArriveDate = null;
    target.mGoodsPriceCount = null;
    target.mRentPrice = null;
    target.mLeaveDate = null;
    target.mGoodsUrl = null;
    target.mOrderDesc = null;
    target.mTotalPrice = null;
    target.mBuyOrder = null;

    // Listeners are detached so the views no longer call into the activity after unbinding.
    mLeaveLayoutView.setOnClickListener(null);
    mLeaveLayoutView = null;
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    ((TextView) mRentPriceView).removeTextChangedListener(mRentPriceWatcher);
    mRentPriceWatcher = null;
    mRentPriceView = null;
    mBuyOrderView.setOnClickListener(null);
    mBuyOrderView = null;
    mAgreementView.setOnClickListener(null);
    mAgreementView = null;
  }
}
