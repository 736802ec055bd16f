/*
 * Connects IdentifyIDActivity to its layout: each field is filled with the view of the matching id
 * under a root view, and the seven clickable views get listeners that forward to the activity's
 * onClick. unbind reverses both steps by nulling the fields and detaching the listeners, and it
 * may run only once.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

public class IdentifyIDActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which makes any later unbind throw.
   */
  private IdentifyIDActivity target;

  /**
   * Clickable views are kept here so unbind can still remove their listeners after the activity's
   * fields are nulled.
   */
  private View mBackBtnView;
  private View mTxtBtnView;
  private View mIDTxtView;
  private View mHZTxtView;
  private View mIDImgView;
  private View mIDUserImgView;
  private View mNextStepView;

  @UiThread
  public IdentifyIDActivity_ViewBinding(IdentifyIDActivity target) {
    // Uses the window's decor view as the search root, which covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentifyIDActivity_ViewBinding(final IdentifyIDActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once, cast for the field, and then reused for the listener, so a
    // missing id fails with a message that names both the field and onClick.
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    mBackBtnView = view;
    // ButterKnife's DebouncingOnClickListener passes the click to doClick, which forwards it to
    // the activity's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is declared final in the constructor so this anonymous listener can call it.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTxtBtn, "field 'mTxtBtn' and method 'onClick'");
    target.mTxtBtn = Utils.castView(view, R.id.mTxtBtn, "field 'mTxtBtn'", TextView.class);
    mTxtBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.mIDRadio = Utils.findRequiredViewAsType(source, R.id.mIDRadio, "field 'mIDRadio'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.mIDTxt, "field 'mIDTxt' and method 'onClick'");
    target.mIDTxt = Utils.castView(view, R.id.mIDTxt, "field 'mIDTxt'", TextView.class);
    mIDTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHZRadio = Utils.findRequiredViewAsType(source, R.id.mHZRadio, "field 'mHZRadio'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.mHZTxt, "field 'mHZTxt' and method 'onClick'");
    target.mHZTxt = Utils.castView(view, R.id.mHZTxt, "field 'mHZTxt'", TextView.class);
    mHZTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", EditText.class);
    target.mIDnum = Utils.findRequiredViewAsType(source, R.id.mIDnum, "field 'mIDnum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mIDImg, "field 'mIDImg' and method 'onClick'");
    target.mIDImg = Utils.castView(view, R.id.mIDImg, "field 'mIDImg'", ImageView.class);
    mIDImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIDUserImg, "field 'mIDUserImg' and method 'onClick'");
    target.mIDUserImg = Utils.castView(view, R.id.mIDUserImg, "field 'mIDUserImg'", ImageView.class);
    mIDUserImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRuleTxt = Utils.findRequiredViewAsType(source, R.id.mRuleTxt, "field 'mRuleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mNextStep, "field 'mNextStep' and method 'onClick'");
    target.mNextStep = Utils.castView(view, R.id.mNextStep, "field 'mNextStep'", Button.class);
    mNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRelative = Utils.findRequiredViewAsType(source, R.id.mRelative, "field 'mRelative'", LinearLayout.class);
    target.mFocusLayout = Utils.findRequiredViewAsType(source, R.id.mFocusLayout, "field 'mFocusLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentifyIDActivity target = this.target;
    // Guards against a second call, since target and the stored views are nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTxtBtn = null;
    target.mTitleBar = null;
    target.mIDRadio = null;
    target.mIDTxt = null;
    target.mHZRadio = null;
    target.mHZTxt = null;
    target.mRadioGroup = null;
    target.mUserName = null;
    target.mIDnum = null;
    target.mIDImg = null;
    target.mIDUserImg = null;
    target.mRuleTxt = null;
    target.mNextStep = null;
    target.mRelative = null;
    target.mFocusLayout = null;

    // Listeners are removed through the locally stored views, because the activity's own fields
    // were already set to null above.
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mTxtBtnView.setOnClickListener(null);
    mTxtBtnView = null;
    mIDTxtView.setOnClickListener(null);
    mIDTxtView = null;
    mHZTxtView.setOnClickListener(null);
    mHZTxtView = null;
    mIDImgView.setOnClickListener(null);
    mIDImgView = null;
    mIDUserImgView.setOnClickListener(null);
    mIDUserImgView = null;
    mNextStepView.setOnClickListener(null);
    mNextStepView = null;
  }
}
