/*
 * Connects PublishBoxActivity to its inflated layout, assigning each view found by id to the
 * matching activity field. The seven clickable views also get a DebouncingOnClickListener that
 * forwards the click to target.onClick, where the view id decides the action. Views that only back
 * a field get no listener. unbind reverses this: it clears target's fields, then detaches the
 * listeners through the View references this class kept, and a second call throws.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

public class PublishBoxActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also serves as the marker that bindings were cleared.
   */
  private PublishBoxActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after target's fields
   * are gone.
   */
  private View mTextBtnView;
  private View mBackBtnView;
  private View mMailLayoutView;
  private View mGetGoodLayoutView;
  private View mTakeGoodLayoutView;
  private View mProhibitLayoutView;
  private View mNextStepView;

  @UiThread
  public PublishBoxActivity_ViewBinding(PublishBoxActivity target) {
    // Looks the ids up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishBoxActivity_ViewBinding(final PublishBoxActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with a message naming the field and method;
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.mTextBtn, "field 'mTextBtn' and method 'onClick'");
    target.mTextBtn = Utils.castView(view, R.id.mTextBtn, "field 'mTextBtn'", TextView.class);
    mTextBtnView = view;
    // ButterKnife's debouncing listener drops a further click that arrives before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // For field-only views, lookup and cast are done in one call with no listener.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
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
    view = Utils.findRequiredView(source, R.id.mTakeGoodLayout, "field 'mTakeGoodLayout' and method 'onClick'");
    target.mTakeGoodLayout = Utils.castView(view, R.id.mTakeGoodLayout, "field 'mTakeGoodLayout'", RelativeLayout.class);
    mTakeGoodLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGoodsWeight = Utils.findRequiredViewAsType(source, R.id.mGoodsWeight, "field 'mGoodsWeight'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mProhibitLayout, "field 'mProhibitLayout' and method 'onClick'");
    target.mProhibitLayout = Utils.castView(view, R.id.mProhibitLayout, "field 'mProhibitLayout'", RelativeLayout.class);
    mProhibitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mUserInfo = Utils.findRequiredViewAsType(source, R.id.mUserInfo, "field 'mUserInfo'", TextView.class);
    target.mTUserInfo = Utils.findRequiredViewAsType(source, R.id.mTUserInfo, "field 'mTUserInfo'", TextView.class);
    target.mTGetAddress = Utils.findRequiredViewAsType(source, R.id.mTGetAddress, "field 'mTGetAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mNextStep, "field 'mNextStep' and method 'onClick'");
    target.mNextStep = Utils.castView(view, R.id.mNextStep, "field 'mNextStep'", Button.class);
    mNextStepView = view;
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
    PublishBoxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextBtn = null;
    target.mBackBtn = null;
    target.mTitleBar = null;
    target.mMailDate = null;
    target.mMailLayout = null;
    target.mGetAddress = null;
    target.mGetGoodLayout = null;
    target.mTakeGoodLayout = null;
    target.mGoodsWeight = null;
    target.mProhibitLayout = null;
    target.mRecyclerView = null;
    target.mUserInfo = null;
    target.mTUserInfo = null;
    target.mTGetAddress = null;
    target.mNextStep = null;

    // Listeners are detached so the views stop calling back into the activity.
    mTextBtnView.setOnClickListener(null);
    mTextBtnView = null;
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mMailLayoutView.setOnClickListener(null);
    mMailLayoutView = null;
    mGetGoodLayoutView.setOnClickListener(null);
    mGetGoodLayoutView = null;
    mTakeGoodLayoutView.setOnClickListener(null);
    mTakeGoodLayoutView = null;
    mProhibitLayoutView.setOnClickListener(null);
    mProhibitLayoutView = null;
    mNextStepView.setOnClickListener(null);
    mNextStepView = null;
  }
}
