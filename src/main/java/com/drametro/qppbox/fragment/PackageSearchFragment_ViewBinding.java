/*
 * Connects an inflated layout to the fields of a PackageSearchFragment and sends clicks on seven
 * of those views to the fragment's single onClick method. The constructor looks up every view by
 * id, casts it to the field's type and assigns it. For each clickable view it also keeps the view
 * in a private field. That lets unbind remove the listener later. unbind clears everything again.
 * It may run only once per binding, because a second call throws IllegalStateException.
 */
package com.drametro.qppbox.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

public class PackageSearchFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private PackageSearchFragment target;

  /**
   * Each view2131... field keeps a clickable view so unbind can detach its listener. The seven
   * fields match the seven views that get a DebouncingOnClickListener in the constructor.
   */
  private View view2131296867;

  private View view2131296947;

  private View view2131296939;

  private View view2131296945;

  private View view2131296853;

  private View view2131297004;

  private View view2131296868;

  /**
   * Must run on the UI thread. findRequiredView throws if the id is absent from source, and
   * castView throws if the view is not of the requested class. The quoted description strings
   * appear only in those error messages.
   */
  @UiThread
  public PackageSearchFragment_ViewBinding(final PackageSearchFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched untyped first. The same reference is then cast into the field,
    // stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.mNewMessage, "field 'mNewMessage' and method 'onClick'");
    target.mNewMessage = Utils.castView(view, R.id.mNewMessage, "field 'mNewMessage'", ImageView.class);
    view2131296867 = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been handled. Every one of these listeners calls the same target.onClick, so the fragment
    // must tell views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are bound with a typed lookup and no listener, so no reference to them is
    // kept here.
    target.mMessageTips = Utils.findRequiredViewAsType(source, R.id.mMessageTips, "field 'mMessageTips'", TextView.class);
    target.mStartCountry = Utils.findRequiredViewAsType(source, R.id.mStartCountry, "field 'mStartCountry'", TextView.class);
    target.mStartCity = Utils.findRequiredViewAsType(source, R.id.mStartCity, "field 'mStartCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mSelectStart, "field 'mSelectStart' and method 'onClick'");
    target.mSelectStart = Utils.castView(view, R.id.mSelectStart, "field 'mSelectStart'", LinearLayout.class);
    view2131296947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mReverseBtn, "field 'mReverseBtn' and method 'onClick'");
    target.mReverseBtn = Utils.castView(view, R.id.mReverseBtn, "field 'mReverseBtn'", ImageView.class);
    view2131296939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEndCountry = Utils.findRequiredViewAsType(source, R.id.mEndCountry, "field 'mEndCountry'", TextView.class);
    target.mEndCity = Utils.findRequiredViewAsType(source, R.id.mEndCity, "field 'mEndCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mSelectEnd, "field 'mSelectEnd' and method 'onClick'");
    target.mSelectEnd = Utils.castView(view, R.id.mSelectEnd, "field 'mSelectEnd'", LinearLayout.class);
    view2131296945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.mMailDate = Utils.findRequiredViewAsType(source, R.id.mMailDate, "field 'mMailDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mMailLayout, "field 'mMailLayout' and method 'onClick'");
    target.mMailLayout = Utils.castView(view, R.id.mMailLayout, "field 'mMailLayout'", RelativeLayout.class);
    view2131296853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWeightSelect = Utils.findRequiredViewAsType(source, R.id.mWeightSelect, "field 'mWeightSelect'", ImageView.class);
    target.mGoodsWeight = Utils.findRequiredViewAsType(source, R.id.mGoodsWeight, "field 'mGoodsWeight'", EditText.class);
    target.mWeightLayout = Utils.findRequiredViewAsType(source, R.id.mWeightLayout, "field 'mWeightLayout'", RelativeLayout.class);
    target.mTypeSelect = Utils.findRequiredViewAsType(source, R.id.mTypeSelect, "field 'mTypeSelect'", ImageView.class);
    target.mGoodsType = Utils.findRequiredViewAsType(source, R.id.mGoodsType, "field 'mGoodsType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTypeLayout, "field 'mTypeLayout' and method 'onClick'");
    target.mTypeLayout = Utils.castView(view, R.id.mTypeLayout, "field 'mTypeLayout'", RelativeLayout.class);
    view2131297004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mNextStep, "field 'mNextStep' and method 'onClick'");
    target.mNextStep = Utils.castView(view, R.id.mNextStep, "field 'mNextStep'", Button.class);
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four layouts and labels are bound last and take no click handler. Their order among
    // the lookups does not matter, because each lookup is independent.
    target.mStartLayout = Utils.findRequiredViewAsType(source, R.id.mStartLayout, "field 'mStartLayout'", LinearLayout.class);
    target.mStartSelect = Utils.findRequiredViewAsType(source, R.id.mStartSelect, "field 'mStartSelect'", TextView.class);
    target.mEndLayout = Utils.findRequiredViewAsType(source, R.id.mEndLayout, "field 'mEndLayout'", LinearLayout.class);
    target.mEndSelect = Utils.findRequiredViewAsType(source, R.id.mEndSelect, "field 'mEndSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first and the field is nulled before clearing. Any later
    // call then fails the null check instead of clearing twice.
    PackageSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor assigned is reset to null, so the fragment stops holding views
    // after unbinding.
    target.mNewMessage = null;
    target.mMessageTips = null;
    target.mStartCountry = null;
    target.mStartCity = null;
    target.mSelectStart = null;
    target.mReverseBtn = null;
    target.mEndCountry = null;
    target.mEndCity = null;
    target.mSelectEnd = null;
    target.textView3 = null;
    target.mMailDate = null;
    target.mMailLayout = null;
    target.mWeightSelect = null;
    target.mGoodsWeight = null;
    target.mWeightLayout = null;
    target.mTypeSelect = null;
    target.mGoodsType = null;
    target.mTypeLayout = null;
    target.mNextStep = null;
    target.mStartLayout = null;
    target.mStartSelect = null;
    target.mEndLayout = null;
    target.mEndSelect = null;

    // The listeners capture the fragment through target, so each is removed from its view before
    // the stored view reference is dropped.
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
    view2131296939.setOnClickListener(null);
    view2131296939 = null;
    view2131296945.setOnClickListener(null);
    view2131296945 = null;
    view2131296853.setOnClickListener(null);
    view2131296853 = null;
    view2131297004.setOnClickListener(null);
    view2131297004 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
  }
}
