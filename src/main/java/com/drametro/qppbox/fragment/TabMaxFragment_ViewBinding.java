package com.drametro.qppbox.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.itravel.widget.MyListView;
import com.drametro.qppbox.R;

public class TabMaxFragment_ViewBinding implements Unbinder {
  private TabMaxFragment target;

  private View goodsWeightView;
  private View tbBtnView;
  private View jdBtnView;
  private View countrySelectLayoutView;

  @UiThread
  public TabMaxFragment_ViewBinding(final TabMaxFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mGoodsWeight, "field 'mGoodsWeight' and method 'editAction'");
    target.mGoodsWeight = Utils.castView(view, R.id.mGoodsWeight, "field 'mGoodsWeight'", EditText.class);
    goodsWeightView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.editAction(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTBBtn, "field 'mTBBtn' and method 'onClick'");
    target.mTBBtn = Utils.castView(view, R.id.mTBBtn, "field 'mTBBtn'", ImageView.class);
    tbBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mJDBtn, "field 'mJDBtn' and method 'onClick'");
    target.mJDBtn = Utils.castView(view, R.id.mJDBtn, "field 'mJDBtn'", ImageView.class);
    jdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.jxListView = Utils.findRequiredViewAsType(source, R.id.jxListView, "field 'jxListView'", MyListView.class);
    target.mSelectCountry = Utils.findRequiredViewAsType(source, R.id.mSelectCountry, "field 'mSelectCountry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mCountrySelectLayout, "field 'mCountrySelectLayout' and method 'onClick'");
    target.mCountrySelectLayout = Utils.castView(view, R.id.mCountrySelectLayout, "field 'mCountrySelectLayout'", RelativeLayout.class);
    countrySelectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLabelLayout = Utils.findRequiredViewAsType(source, R.id.mLabelLayout, "field 'mLabelLayout'", LinearLayout.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabMaxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsWeight = null;
    target.mTBBtn = null;
    target.mJDBtn = null;
    target.jxListView = null;
    target.mSelectCountry = null;
    target.mCountrySelectLayout = null;
    target.mLabelLayout = null;
    target.mSwipeRefresh = null;

    ((TextView) goodsWeightView).setOnEditorActionListener(null);
    goodsWeightView = null;
    tbBtnView.setOnClickListener(null);
    tbBtnView = null;
    jdBtnView.setOnClickListener(null);
    jdBtnView = null;
    countrySelectLayoutView.setOnClickListener(null);
    countrySelectLayoutView = null;
  }
}
