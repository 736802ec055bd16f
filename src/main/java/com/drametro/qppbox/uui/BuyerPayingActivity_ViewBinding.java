/*
 * Connects a BuyerPayingActivity to its layout through ButterKnife. The constructor finds each
 * required view by id, casts it, stores it on the activity and attaches click listeners that
 * forward to target.onClick. The clickable views are the mZhifubao, mWeixin and mBalance rows, the
 * pay button and mCancelOrder, the same ids listed in the activity's @OnClick. The rest, including
 * the three checkboxes, are only injected. Each clicked view is also held here so that unbind can
 * detach its listener, and unbind clears every injected field on the activity. unbind can run
 * once; a second call throws.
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

public class BuyerPayingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, which unbind sets to null; a null value means the bindings were already
   * cleared.
   */
  private BuyerPayingActivity target;

  /**
   * Handles for the five views given click listeners, kept so that unbind can reach those views
   * again.
   */
  private View view2131297046;

  private View view2131297042;

  private View view2131296693;

  private View view2131296894;

  private View view2131296718;

  /**
   * Searches the whole window from its decor view, so the activity must have called setContentView
   * first, as onCreate does before ButterKnife.bind.
   */
  @UiThread
  public BuyerPayingActivity_ViewBinding(BuyerPayingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id below that is missing from source, or bound to a view of another class, makes the
   * lookup throw, so layout edits surface at bind time.
   */
  @UiThread
  public BuyerPayingActivity_ViewBinding(final BuyerPayingActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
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
    // Fetched as a plain View because the same instance serves the field, the listener and the
    // handle.
    view = Utils.findRequiredView(source, R.id.mZhifubao, "field 'mZhifubao' and method 'onClick'");
    target.mZhifubao = Utils.castView(view, R.id.mZhifubao, "field 'mZhifubao'", RelativeLayout.class);
    view2131297046 = view;
    // Debounced so that a burst of taps gives one onClick; the activity tells the rows apart by
    // the view id it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mWeixin, "field 'mWeixin' and method 'onClick'");
    target.mWeixin = Utils.castView(view, R.id.mWeixin, "field 'mWeixin'", RelativeLayout.class);
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBalance, "field 'mBalance' and method 'onClick'");
    target.mBalance = Utils.castView(view, R.id.mBalance, "field 'mBalance'", RelativeLayout.class);
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.mTotalMoney, "field 'mTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mPayBtn, "field 'mPayBtn' and method 'onClick'");
    target.mPayBtn = Utils.castView(view, R.id.mPayBtn, "field 'mPayBtn'", TextView.class);
    view2131296894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkboxes get no listener here; the activity changes their state from its row click
    // handler.
    target.mCheckBox1 = Utils.findRequiredViewAsType(source, R.id.mCheckBox1, "field 'mCheckBox1'", CheckBox.class);
    target.mCheckBox2 = Utils.findRequiredViewAsType(source, R.id.mCheckBox2, "field 'mCheckBox2'", CheckBox.class);
    target.mCheckBox3 = Utils.findRequiredViewAsType(source, R.id.mCheckBox3, "field 'mCheckBox3'", CheckBox.class);
    // mCancelOrder has a handler but no field on the activity, so only its listener is stored and
    // later removed.
    view = Utils.findRequiredView(source, R.id.mCancelOrder, "method 'onClick'");
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every injected field first, then detaches each listener. Every anonymous listener holds
   * the final target, so detaching them is what stops the views from referencing the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    BuyerPayingActivity target = this.target;
    // Guards against a second call, which would otherwise reach the handles already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.mZhifubao = null;
    target.mWeixin = null;
    target.mBalance = null;
    target.mTotalMoney = null;
    target.mPayBtn = null;
    target.mCheckBox1 = null;
    target.mCheckBox2 = null;
    target.mCheckBox3 = null;

    // Each listener is removed before its handle is dropped; after this the views no longer send
    // taps to the activity.
    view2131297046.setOnClickListener(null);
    view2131297046 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296894.setOnClickListener(null);
    view2131296894 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
  }
}
