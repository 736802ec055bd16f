package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

/**
 * Wires MyBuyActivity's fields to views in its layout and routes clicks on the empty box,
 * purchasing and back views to target.onClick.
 */
public class MyBuyActivity_ViewBinding implements Unbinder {
  private MyBuyActivity target;

  private View mEmptyBoxView;
  private View mPurchasingView;
  private View mBackBtnView;

  @UiThread
  public MyBuyActivity_ViewBinding(MyBuyActivity target) {
    // Without an explicit root, views are looked up from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBuyActivity_ViewBinding(final MyBuyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout. The description string only feeds the error
    // message.
    view = Utils.findRequiredView(source, R.id.mEmptyBox, "field 'mEmptyBox' and method 'onClick'");
    target.mEmptyBox = Utils.castView(view, R.id.mEmptyBox, "field 'mEmptyBox'", TextView.class);
    mEmptyBoxView = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPurchasing, "field 'mPurchasing' and method 'onClick'");
    target.mPurchasing = Utils.castView(view, R.id.mPurchasing, "field 'mPurchasing'", TextView.class);
    mPurchasingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    mBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.mTab, "field 'mTab'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBuyActivity target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyBox = null;
    target.mPurchasing = null;
    target.mViewPager = null;
    target.mBackBtn = null;
    target.mTitleBar = null;
    target.mTab = null;

    // Clearing the listeners stops the views from keeping a reference to the activity.
    mEmptyBoxView.setOnClickListener(null);
    mEmptyBoxView = null;
    mPurchasingView.setOnClickListener(null);
    mPurchasingView = null;
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
  }
}
