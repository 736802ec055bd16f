/*
 * Connects EnsureOrderActivity's annotated fields to the views in its layout, routes their events
 * into the activity, and undoes all of it in unbind. The constructor looks up each view by id
 * under source and casts it to the field's type. It routes clicks on the back, cancel and confirm
 * views to target.onClick, and text changes in the price field to target.onTextChanged. The views
 * that carry listeners and the text watcher are kept in fields so unbind can detach exactly those
 * listeners and then clear every reference.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

public class EnsureOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value is how a second unbind call is detected.
   */
  private EnsureOrderActivity target;

  /**
   * Views with listeners are kept here, because unbind has to remove the listeners after the
   * activity's fields are cleared.
   */
  private View mBackBtnView;

  private View mGoodsPriceView;
  private TextWatcher mGoodsPriceTextWatcher;

  private View mCancelOrderView;

  private View mEnsureOrderView;

  @UiThread
  public EnsureOrderActivity_ViewBinding(EnsureOrderActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnsureOrderActivity_ViewBinding(final EnsureOrderActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, quoting the field description, when the id is missing or the view
    // has another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    mBackBtnView = view;
    // The debouncing listener lets rapid repeated taps reach onClick only once, which matters for
    // the confirm request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.mOrderNum, "field 'mOrderNum'", TextView.class);
    target.mWaitSure = Utils.findRequiredViewAsType(source, R.id.mWaitSure, "field 'mWaitSure'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", TextView.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.mUserPhone, "field 'mUserPhone'", TextView.class);
    target.mOrderAddress = Utils.findRequiredViewAsType(source, R.id.mOrderAddress, "field 'mOrderAddress'", TextView.class);
    target.mPriceSelect = Utils.findRequiredViewAsType(source, R.id.mPriceSelect, "field 'mPriceSelect'", ImageView.class);
    target.mBuyPrice = Utils.findRequiredViewAsType(source, R.id.mBuyPrice, "field 'mBuyPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mGoodsPrice, "field 'mGoodsPrice' and method 'onTextChanged'");
    target.mGoodsPrice = Utils.castView(view, R.id.mGoodsPrice, "field 'mGoodsPrice'", EditText.class);
    mGoodsPriceView = view;
    // Only onTextChanged forwards anything, and it passes just the new text, dropping the start
    // and count arguments.
    mGoodsPriceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(mGoodsPriceTextWatcher);
    target.mPriceLayout = Utils.findRequiredViewAsType(source, R.id.mPriceLayout, "field 'mPriceLayout'", RelativeLayout.class);
    target.mGoodsWeight = Utils.findRequiredViewAsType(source, R.id.mGoodsWeight, "field 'mGoodsWeight'", TextView.class);
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.mTotalMoney, "field 'mTotalMoney'", TextView.class);
    target.mGoodsType = Utils.findRequiredViewAsType(source, R.id.mGoodsType, "field 'mGoodsType'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.mDesc, "field 'mDesc'", TextView.class);
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.mGoodsImg, "field 'mGoodsImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mCancelOrder, "field 'mCancelOrder' and method 'onClick'");
    target.mCancelOrder = Utils.castView(view, R.id.mCancelOrder, "field 'mCancelOrder'", TextView.class);
    mCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEnsureOrder, "field 'mEnsureOrder' and method 'onClick'");
    target.mEnsureOrder = Utils.castView(view, R.id.mEnsureOrder, "field 'mEnsureOrder'", TextView.class);
    mEnsureOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * May be called once; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    EnsureOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's hold on the views; activity code that runs later
    // must cope with nulls.
    target.mTitle = null;
    target.mBackBtn = null;
    target.mTitleBar = null;
    target.mOrderNum = null;
    target.mWaitSure = null;
    target.mUserName = null;
    target.mUserPhone = null;
    target.mOrderAddress = null;
    target.mPriceSelect = null;
    target.mBuyPrice = null;
    target.mGoodsPrice = null;
    target.mPriceLayout = null;
    target.mGoodsWeight = null;
    target.mTotalMoney = null;
    target.mGoodsType = null;
    target.mDesc = null;
    target.mGoodsImg = null;
    target.mCancelOrder = null;
    target.mEnsureOrder = null;

    // Listeners are removed through the saved views, because the activity's own view fields were
    // nulled above.
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    ((TextView) mGoodsPriceView).removeTextChangedListener(mGoodsPriceTextWatcher);
    mGoodsPriceTextWatcher = null;
    mGoodsPriceView = null;
    mCancelOrderView.setOnClickListener(null);
    mCancelOrderView = null;
    mEnsureOrderView.setOnClickListener(null);
    mEnsureOrderView = null;
  }
}
