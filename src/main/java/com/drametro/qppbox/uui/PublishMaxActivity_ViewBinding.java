/*
 * Binds PublishMaxActivity's annotated fields to the views of its layout and sends clicks on the
 * back and next-step buttons to its onClick. The constructor looks up every view in the given root
 * and fails on a missing or wrongly typed one. It keeps the two clickable views so unbind can
 * remove their listeners and null every field; a second unbind throws.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

/**
 * 代购-发布代购
 */


public class PublishMaxActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind nulls it, which marks the bindings as cleared.
   */
  private PublishMaxActivity target;

  private View view2131296692;

  private View view2131296868;

  /**
   * Uses the decor view as root, so setContentView must have run first, as onCreate does before
   * ButterKnife.bind.
   */
  @UiThread
  public PublishMaxActivity_ViewBinding(PublishMaxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishMaxActivity_ViewBinding(final PublishMaxActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists, and castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    view2131296692 = view;
    // Debounced, so rapid repeated taps reach onClick once rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These views take no clicks, so only a typed lookup is needed.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.mGoodsImg, "field 'mGoodsImg'", ImageView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.mGoodsName, "field 'mGoodsName'", TextView.class);
    target.mStartCountry = Utils.findRequiredViewAsType(source, R.id.mStartCountry, "field 'mStartCountry'", TextView.class);
    target.mEndCountry = Utils.findRequiredViewAsType(source, R.id.mEndCountry, "field 'mEndCountry'", TextView.class);
    target.mGoodsPriceCount = Utils.findRequiredViewAsType(source, R.id.mGoodsPriceCount, "field 'mGoodsPriceCount'", TextView.class);
    target.mRentPrice = Utils.findRequiredViewAsType(source, R.id.mRentPrice, "field 'mRentPrice'", TextView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.mTotalPrice, "field 'mTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mNextStep, "field 'mNextStep' and method 'onClick'");
    target.mNextStep = Utils.castView(view, R.id.mNextStep, "field 'mNextStep'", Button.class);
    view2131296868 = view;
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
    PublishMaxActivity target = this.target;
    // Rejects a second call, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitleBar = null;
    target.mGoodsImg = null;
    target.mGoodsName = null;
    target.mStartCountry = null;
    target.mEndCountry = null;
    target.mGoodsPriceCount = null;
    target.mRentPrice = null;
    target.mTotalPrice = null;
    target.mNextStep = null;

    // Clearing the listeners removes their references from the views back to the activity.
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
  }
}
