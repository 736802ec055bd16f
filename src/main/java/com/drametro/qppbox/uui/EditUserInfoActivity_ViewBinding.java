/*
 * Connects the annotated view fields and the click handler of EditUserInfoActivity to views found
 * under a root view, and releases them again in unbind. The constructor looks up each required id
 * and casts it to its field's type. For the five clickable views it installs a
 * DebouncingOnClickListener that forwards to target.onClick. Those views are also kept in fields
 * of this binding, so that unbind can remove their listeners after clearing the activity's view
 * fields.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.itravel.widget.CircularImageView;
import com.drametro.qppbox.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private EditUserInfoActivity target;

  /**
   * Kept only so unbind can clear the listeners; mSexSelect and mBirthdayLayout have no activity
   * field, so these are their only references here.
   */
  private View mBackBtnView;
  private View mSaveBtnView;
  private View mAvatarLayoutView;
  private View mSexSelectView;
  private View mBirthdayLayoutView;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // the method in that failure message.
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", TextView.class);
    mBackBtnView = view;
    // The debouncing listener drops a repeated click that comes right after one still being
    // handled, so fast double taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSaveBtn, "field 'mSaveBtn' and method 'onClick'");
    target.mSaveBtn = Utils.castView(view, R.id.mSaveBtn, "field 'mSaveBtn'", TextView.class);
    mSaveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.mUserAvatar, "field 'mUserAvatar'", CircularImageView.class);
    view = Utils.findRequiredView(source, R.id.mAvatarLayout, "field 'mAvatarLayout' and method 'onClick'");
    target.mAvatarLayout = Utils.castView(view, R.id.mAvatarLayout, "field 'mAvatarLayout'", RelativeLayout.class);
    mAvatarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.mNickName, "field 'mNickName'", EditText.class);
    target.mWeiXinState = Utils.findRequiredViewAsType(source, R.id.mWeiXinState, "field 'mWeiXinState'", TextView.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.mUserPhone, "field 'mUserPhone'", TextView.class);
    target.mEmailAddress = Utils.findRequiredViewAsType(source, R.id.mEmailAddress, "field 'mEmailAddress'", EditText.class);
    target.mRealName = Utils.findRequiredViewAsType(source, R.id.mRealName, "field 'mRealName'", EditText.class);
    target.mUserSex = Utils.findRequiredViewAsType(source, R.id.mUserSex, "field 'mUserSex'", TextView.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.mBirthday, "field 'mBirthday'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.mAddress, "field 'mAddress'", EditText.class);
    // mSexSelect and mBirthdayLayout are bound to the method only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.mSexSelect, "method 'onClick'");
    mSexSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBirthdayLayout, "method 'onClick'");
    mBirthdayLayoutView = view;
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
    EditUserInfoActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind.
    target.mBackBtn = null;
    target.mSaveBtn = null;
    target.mTitleBar = null;
    target.mUserAvatar = null;
    target.mAvatarLayout = null;
    target.mNickName = null;
    target.mWeiXinState = null;
    target.mUserPhone = null;
    target.mEmailAddress = null;
    target.mRealName = null;
    target.mUserSex = null;
    target.mBirthday = null;
    target.mAddress = null;

    // Removing the listeners stops the views from holding the listeners, which call back into the
    // activity.
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mSaveBtnView.setOnClickListener(null);
    mSaveBtnView = null;
    mAvatarLayoutView.setOnClickListener(null);
    mAvatarLayoutView = null;
    mSexSelectView.setOnClickListener(null);
    mSexSelectView = null;
    mBirthdayLayoutView.setOnClickListener(null);
    mBirthdayLayoutView = null;
  }
}
