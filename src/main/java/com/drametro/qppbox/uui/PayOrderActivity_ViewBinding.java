/*
 * Wires a PayOrderActivity's view fields to the views of a layout and sends clicks on eight of
 * them to the activity's single onClick. The constructor looks up each id under the source view
 * and casts it to the field's type, throwing when a required view is absent or of another type.
 * The eight clickable views are also kept in this object's own fields so that unbind can detach
 * their listeners later. unbind clears the activity's fields and those listeners, and may run only
 * once per binding.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it stays set until unbind, and null afterwards marks the binding as
   * cleared.
   */
  private PayOrderActivity target;

  /**
   * Each clickable view is held here as well as in the activity's field, so unbind can still reach
   * it to remove its listener after the activity's fields are nulled.
   */
  private View mBackBtnView;

  private View mCheckBox1View;

  private View mZhifubaoView;

  private View mCheckBox2View;

  private View mWeixinView;

  private View mCheckBox3View;

  private View mBalanceView;

  private View mPayBtnView;

  /**
   * Binds against the window's decor view, so it only finds the views once the activity's content
   * view has been set; called earlier, the first required lookup throws.
   */
  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id looked up here must exist under source with a matching type; the first one that does
   * not aborts the constructor, leaving the fields assigned before it in place.
   */
  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target, View source) {
    this.target = target;

    // The quoted description only feeds the exception message that names the field which could not
    // be bound.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    View view;
    // Views with a click handler are first found as a plain View, so one reference can be cast for
    // the field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    mBackBtnView = view;
    // The debouncing listener drops any click that arrives before the runnable it posts to
    // re-enable clicks has run, and that flag is shared by all such listeners, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler forwards to the same method, so onClick has to tell the views apart by
        // their id.
        target.onClick(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.mOrderNum, "field 'mOrderNum'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", TextView.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.mUserPhone, "field 'mUserPhone'", TextView.class);
    target.mOrderAddress = Utils.findRequiredViewAsType(source, R.id.mOrderAddress, "field 'mOrderAddress'", TextView.class);
    target.mBuyPrice = Utils.findRequiredViewAsType(source, R.id.mBuyPrice, "field 'mBuyPrice'", TextView.class);
    target.mPriceLayout = Utils.findRequiredViewAsType(source, R.id.mPriceLayout, "field 'mPriceLayout'", RelativeLayout.class);
    target.mGoodsWeight = Utils.findRequiredViewAsType(source, R.id.mGoodsWeight, "field 'mGoodsWeight'", TextView.class);
    target.mGoodsType = Utils.findRequiredViewAsType(source, R.id.mGoodsType, "field 'mGoodsType'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.mDesc, "field 'mDesc'", TextView.class);
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.mGoodsImg, "field 'mGoodsImg'", RecyclerView.class);
    // Each check box and the layout bound right after it report to onClick as separate views, so
    // either tap reaches the activity.
    view = Utils.findRequiredView(source, R.id.mCheckBox1, "field 'mCheckBox1' and method 'onClick'");
    target.mCheckBox1 = Utils.castView(view, R.id.mCheckBox1, "field 'mCheckBox1'", CheckBox.class);
    mCheckBox1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mZhifubao, "field 'mZhifubao' and method 'onClick'");
    target.mZhifubao = Utils.castView(view, R.id.mZhifubao, "field 'mZhifubao'", RelativeLayout.class);
    mZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCheckBox2, "field 'mCheckBox2' and method 'onClick'");
    target.mCheckBox2 = Utils.castView(view, R.id.mCheckBox2, "field 'mCheckBox2'", CheckBox.class);
    mCheckBox2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mWeixin, "field 'mWeixin' and method 'onClick'");
    target.mWeixin = Utils.castView(view, R.id.mWeixin, "field 'mWeixin'", RelativeLayout.class);
    mWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCheckBox3, "field 'mCheckBox3' and method 'onClick'");
    target.mCheckBox3 = Utils.castView(view, R.id.mCheckBox3, "field 'mCheckBox3'", CheckBox.class);
    mCheckBox3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBalance, "field 'mBalance' and method 'onClick'");
    target.mBalance = Utils.castView(view, R.id.mBalance, "field 'mBalance'", RelativeLayout.class);
    mBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTotalMoney gets no listener, so it has no stored view for unbind to clear.
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.mTotalMoney, "field 'mTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mPayBtn, "field 'mPayBtn' and method 'onClick'");
    target.mPayBtn = Utils.castView(view, R.id.mPayBtn, "field 'mPayBtn'", TextView.class);
    mPayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor: the activity's view fields are nulled first, then every stored
   * clickable view loses its listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayOrderActivity target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    // After this the activity must not read any of these view fields; they stay null until it is
    // bound again.
    target.mTitle = null;
    target.mBackBtn = null;
    target.mTitleBar = null;
    target.mOrderNum = null;
    target.mUserName = null;
    target.mUserPhone = null;
    target.mOrderAddress = null;
    target.mBuyPrice = null;
    target.mPriceLayout = null;
    target.mGoodsWeight = null;
    target.mGoodsType = null;
    target.mDesc = null;
    target.mGoodsImg = null;
    target.mCheckBox1 = null;
    target.mZhifubao = null;
    target.mCheckBox2 = null;
    target.mWeixin = null;
    target.mCheckBox3 = null;
    target.mBalance = null;
    target.mTotalMoney = null;
    target.mPayBtn = null;

    // The anonymous listeners captured the activity itself, so without this a view still attached
    // would keep calling onClick on the released activity.
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mCheckBox1View.setOnClickListener(null);
    mCheckBox1View = null;
    mZhifubaoView.setOnClickListener(null);
    mZhifubaoView = null;
    mCheckBox2View.setOnClickListener(null);
    mCheckBox2View = null;
    mWeixinView.setOnClickListener(null);
    mWeixinView = null;
    mCheckBox3View.setOnClickListener(null);
    mCheckBox3View = null;
    mBalanceView.setOnClickListener(null);
    mBalanceView = null;
    mPayBtnView.setOnClickListener(null);
    mPayBtnView = null;
  }
}
