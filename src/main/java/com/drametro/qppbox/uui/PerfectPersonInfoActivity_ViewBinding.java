/*
 * Binds PerfectPersonInfoActivity's layout, storing ten views in the activity's fields. Six views
 * (the back button, the avatar, mTxtBtn, the login button and the two labels mMenTxt and
 * mWomanTxt) send their clicks to the activity's one onClick. The two labels get a listener but no
 * field, so the activity can react to them only through onClick and the view id. The one-argument
 * constructor searches the window's decor view, so the content view must be set first. unbind
 * clears the fields and listeners and throws if called twice.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.drametro.qppbox.R;

public class PerfectPersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind, where null marks the binding as already cleared.
   */
  private PerfectPersonInfoActivity target;

  /**
   * References to the six clickable views, kept so unbind can detach their listeners. mMenTxtView
   * and mWomanTxtView are the only hold on those two labels.
   */
  private View mBackBtnView;
  private View mUserAvatarView;
  private View mTxtBtnView;
  private View mLoginBtnView;
  private View mMenTxtView;
  private View mWomanTxtView;

  @UiThread
  public PerfectPersonInfoActivity_ViewBinding(PerfectPersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectPersonInfoActivity_ViewBinding(final PerfectPersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and it appears in the exception when
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    mBackBtnView = view;
    // Debouncing drops a second click that comes in before the first is handled, so a double tap
    // on login calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mUserAvatar, "field 'mUserAvatar' and method 'onClick'");
    target.mUserAvatar = Utils.castView(view, R.id.mUserAvatar, "field 'mUserAvatar'", ImageView.class);
    mUserAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.mNickName, "field 'mNickName'", EditText.class);
    // The radio buttons and group are only looked up. Checking them is left to RadioGroup and the
    // activity, and no listener is set on them here.
    target.mManBtn = Utils.findRequiredViewAsType(source, R.id.mManBtn, "field 'mManBtn'", RadioButton.class);
    target.mWomanBtn = Utils.findRequiredViewAsType(source, R.id.mWomanBtn, "field 'mWomanBtn'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.mTxtBtn, "field 'mTxtBtn' and method 'onClick'");
    target.mTxtBtn = Utils.castView(view, R.id.mTxtBtn, "field 'mTxtBtn'", TextView.class);
    mTxtBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMailBox = Utils.findRequiredViewAsType(source, R.id.mMailBox, "field 'mMailBox'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mLoginBtn, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = Utils.castView(view, R.id.mLoginBtn, "field 'mLoginBtn'", Button.class);
    mLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No castView here, because the label is only a click source and any view class works for it.
    view = Utils.findRequiredView(source, R.id.mMenTxt, "method 'onClick'");
    mMenTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mWomanTxt, "method 'onClick'");
    mWomanTxtView = view;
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
    PerfectPersonInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest makes a second unbind fail at the check instead of reaching
    // nulled views.
    this.target = null;

    target.mBackBtn = null;
    target.mTitleBar = null;
    target.mUserAvatar = null;
    target.mNickName = null;
    target.mManBtn = null;
    target.mWomanBtn = null;
    target.mRadioGroup = null;
    target.mTxtBtn = null;
    target.mMailBox = null;
    target.mLoginBtn = null;

    // Removing each listener stops later clicks from calling onClick on an activity whose views
    // are gone.
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mUserAvatarView.setOnClickListener(null);
    mUserAvatarView = null;
    mTxtBtnView.setOnClickListener(null);
    mTxtBtnView = null;
    mLoginBtnView.setOnClickListener(null);
    mLoginBtnView = null;
    mMenTxtView.setOnClickListener(null);
    mMenTxtView = null;
    mWomanTxtView.setOnClickListener(null);
    mWomanTxtView = null;
  }
}
