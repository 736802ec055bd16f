/*
 * Connects AddNewAddressActivity to its layout: each field is looked up by id in a source view and
 * cast to its declared type, and the five clickable views forward clicks to the activity's
 * onClick. The clickable views are kept in fields so unbind can remove their listeners before
 * every reference is cleared. A binding can be cleared only once.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;
import com.drametro.qppbox.view.EaseSwitchButton;

public class AddNewAddressActivity_ViewBinding implements Unbinder {
  private AddNewAddressActivity target;

  private View mCodeView;

  private View mTextBtnView;

  private View mBackBtnView;

  private View mSelectCityView;

  private View mDefaultAddressBtnView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, as onCreate does before binding.
   */
  @UiThread
  public AddNewAddressActivity_ViewBinding(AddNewAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewAddressActivity_ViewBinding(final AddNewAddressActivity target, View source) {
    this.target = target;

    // Required lookups fail with an exception when the id is missing from the layout, and the
    // description string names the field and method in that message.
    View view;
    target.mPageTitle = Utils.findRequiredViewAsType(source, R.id.mPageTitle, "field 'mPageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mCode, "field 'mCode' and method 'onClick'");
    target.mCode = Utils.castView(view, R.id.mCode, "field 'mCode'", TextView.class);
    mCodeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // pending one, so quick repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTextBtn, "field 'mTextBtn' and method 'onClick'");
    target.mTextBtn = Utils.castView(view, R.id.mTextBtn, "field 'mTextBtn'", TextView.class);
    mTextBtnView = view;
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
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.mCityAddress = Utils.findRequiredViewAsType(source, R.id.mCityAddress, "field 'mCityAddress'", TextView.class);
    target.mDetailAddress = Utils.findRequiredViewAsType(source, R.id.mDetailAddress, "field 'mDetailAddress'", EditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", EditText.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.mPhoneNum, "field 'mPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mSelectCity, "field 'mSelectCity' and method 'onClick'");
    target.mSelectCity = Utils.castView(view, R.id.mSelectCity, "field 'mSelectCity'", LinearLayout.class);
    mSelectCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switch also gets a click listener, though its click falls to the default branch in
    // onClick.
    view = Utils.findRequiredView(source, R.id.mDefaultAddressBtn, "field 'mDefaultAddressBtn' and method 'onClick'");
    target.mDefaultAddressBtn = Utils.castView(view, R.id.mDefaultAddressBtn, "field 'mDefaultAddressBtn'", EaseSwitchButton.class);
    mDefaultAddressBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling target first makes a second call throw IllegalStateException. The view fields and
   * listeners are then released, so this binding no longer references the activity's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddNewAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPageTitle = null;
    target.mCode = null;
    target.mTextBtn = null;
    target.mBackBtn = null;
    target.mTitleBar = null;
    target.mCityAddress = null;
    target.mDetailAddress = null;
    target.mName = null;
    target.mPhoneNum = null;
    target.mSelectCity = null;
    target.mDefaultAddressBtn = null;

    // Listeners are removed before the references are dropped, so a later click on a
    // still-attached view does not reach the unbound activity.
    mCodeView.setOnClickListener(null);
    mCodeView = null;
    mTextBtnView.setOnClickListener(null);
    mTextBtnView = null;
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mSelectCityView.setOnClickListener(null);
    mSelectCityView = null;
    mDefaultAddressBtnView.setOnClickListener(null);
    mDefaultAddressBtnView = null;
  }
}
