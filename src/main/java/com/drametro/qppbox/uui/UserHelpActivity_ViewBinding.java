/*
 * Binds UserHelpActivity's layout into its fields and routes clicks on the back button and
 * mNextStep to the activity's onClick. Every text change in mContentTxt is forwarded to the
 * activity's onTextChanged with the current text. The one-argument constructor uses the window's
 * decor view, so the content view must already be set. unbind removes the listeners and the
 * watcher and clears the fields; a second call throws.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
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

public class UserHelpActivity_ViewBinding implements Unbinder {
  private UserHelpActivity target;

  private View mBackBtnView;
  private View mContentTxtView;

  /**
   * The same watcher instance must be kept, since removeTextChangedListener removes only the exact
   * object that was added.
   */
  private TextWatcher mContentTxtViewTextWatcher;
  private View mNextStepView;

  @UiThread
  public UserHelpActivity_ViewBinding(UserHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHelpActivity_ViewBinding(final UserHelpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    mBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mContactType = Utils.findRequiredViewAsType(source, R.id.mContactType, "field 'mContactType'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mContentTxt, "field 'mContentTxt' and method 'onTextChanged'");
    target.mContentTxt = Utils.castView(view, R.id.mContentTxt, "field 'mContentTxt'", EditText.class);
    mContentTxtView = view;
    // Only the changed text is passed on. The start, before and count arguments and the other two
    // callbacks are dropped, so the activity sees each new text but not which part changed.
    mContentTxtViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(mContentTxtViewTextWatcher);
    view = Utils.findRequiredView(source, R.id.mNextStep, "field 'mNextStep' and method 'onClick'");
    target.mNextStep = Utils.castView(view, R.id.mNextStep, "field 'mNextStep'", Button.class);
    mNextStepView = view;
    // Debounced, so a fast double tap on mNextStep reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.mTxtLength = Utils.findRequiredViewAsType(source, R.id.mTxtLength, "field 'mTxtLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first turns any repeat call into the exception above.
    this.target = null;

    target.mBackBtn = null;
    target.mContactType = null;
    target.mContentTxt = null;
    target.mNextStep = null;
    target.mTitleBar = null;
    target.mTxtLength = null;

    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    ((TextView) mContentTxtView).removeTextChangedListener(mContentTxtViewTextWatcher);
    mContentTxtViewTextWatcher = null;
    mContentTxtView = null;
    mNextStepView.setOnClickListener(null);
    mNextStepView = null;
  }
}
