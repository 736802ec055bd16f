/*
 * Connects BoxGoodsReceivedActivity to its layout. The constructor finds each bound view under a
 * root view, casts it to the field's type and stores it in the activity. For the six clickable
 * views it also installs a listener that forwards clicks to the activity's onClick, and it keeps
 * those six views in fields so unbind can detach their listeners later. unbind clears every bound
 * field and listener and may run only once, since a second call finds target already null and
 * throws.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

public class BoxGoodsReceivedActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private BoxGoodsReceivedActivity target;

  /**
   * Holds the back button so unbind can remove its click listener; the five fields below do the
   * same for the other clickable views, in the order they are bound.
   */
  private View view2131296692;

  private View view2131296937;

  private View view2131296849;

  private View view2131296742;

  private View view2131296733;

  private View view2131296712;

  @UiThread
  public BoxGoodsReceivedActivity_ViewBinding(BoxGoodsReceivedActivity target) {
    // Uses the window's decor view as root, so every id is looked up across the whole content of
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxGoodsReceivedActivity_ViewBinding(final BoxGoodsReceivedActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted description goes into
    // that error message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    // Clickable views are fetched as plain views first and then cast, because the same view also
    // receives a listener; the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    view2131296692 = view;
    // The debouncing listener filters rapid repeat taps before forwarding; onClick then picks the
    // action from the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mReportBtn, "field 'mReportBtn' and method 'onClick'");
    target.mReportBtn = Utils.castView(view, R.id.mReportBtn, "field 'mReportBtn'", LinearLayout.class);
    view2131296937 = view;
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
    target.mBuyPrice = Utils.findRequiredViewAsType(source, R.id.mBuyPrice, "field 'mBuyPrice'", TextView.class);
    target.mPriceLayout = Utils.findRequiredViewAsType(source, R.id.mPriceLayout, "field 'mPriceLayout'", RelativeLayout.class);
    target.mGoodsWeight = Utils.findRequiredViewAsType(source, R.id.mGoodsWeight, "field 'mGoodsWeight'", TextView.class);
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.mTotalMoney, "field 'mTotalMoney'", TextView.class);
    target.mGoodsType = Utils.findRequiredViewAsType(source, R.id.mGoodsType, "field 'mGoodsType'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.mDesc, "field 'mDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLogisticsLayout, "field 'mLogisticsLayout' and method 'onClick'");
    target.mLogisticsLayout = Utils.castView(view, R.id.mLogisticsLayout, "field 'mLogisticsLayout'", RelativeLayout.class);
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This RecyclerView gets its layout manager and adapter later, in the activity's setUIData.
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.mGoodsImg, "field 'mGoodsImg'", RecyclerView.class);
    target.mFreeTime = Utils.findRequiredViewAsType(source, R.id.mFreeTime, "field 'mFreeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mContactLayout, "field 'mContactLayout' and method 'onClick'");
    target.mContactLayout = Utils.castView(view, R.id.mContactLayout, "field 'mContactLayout'", LinearLayout.class);
    view2131296742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCollectionImg = Utils.findRequiredViewAsType(source, R.id.mCollectionImg, "field 'mCollectionImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mCollectionLayout, "field 'mCollectionLayout' and method 'onClick'");
    target.mCollectionLayout = Utils.castView(view, R.id.mCollectionLayout, "field 'mCollectionLayout'", LinearLayout.class);
    view2131296733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBuyTxt = Utils.findRequiredViewAsType(source, R.id.mBuyTxt, "field 'mBuyTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBuyLayout, "field 'mBuyLayout' and method 'onClick'");
    target.mBuyLayout = Utils.castView(view, R.id.mBuyLayout, "field 'mBuyLayout'", LinearLayout.class);
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.mTimeLayout, "field 'mTimeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoxGoodsReceivedActivity target = this.target;
    // A second call fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer holds its views.
    target.mTitle = null;
    target.mBackBtn = null;
    target.mReportBtn = null;
    target.mTitleBar = null;
    target.mOrderNum = null;
    target.mUserName = null;
    target.mUserPhone = null;
    target.mOrderAddress = null;
    target.mBuyPrice = null;
    target.mPriceLayout = null;
    target.mGoodsWeight = null;
    target.mTotalMoney = null;
    target.mGoodsType = null;
    target.mDesc = null;
    target.mLogisticsLayout = null;
    target.mGoodsImg = null;
    target.mFreeTime = null;
    target.mContactLayout = null;
    target.mCollectionImg = null;
    target.mCollectionLayout = null;
    target.mBuyTxt = null;
    target.mBuyLayout = null;
    target.mTimeLayout = null;

    // Removing the listeners releases the anonymous listeners, each of which captures target.
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296937.setOnClickListener(null);
    view2131296937 = null;
    view2131296849.setOnClickListener(null);
    view2131296849 = null;
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
    view2131296733.setOnClickListener(null);
    view2131296733 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
  }
}
