/*
 * Connects LogisticsDetailActivity's annotated fields and click handler to its layout. The
 * constructor finds each view by id under a root view, assigns it into the activity and wires the
 * back and ensure buttons to the activity's onClick. unbind reverses this by nulling every field
 * and detaching both listeners. The binding holds the activity and the two clickable views as
 * state, and unbind can succeed only once.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

public class LogisticsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private LogisticsDetailActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the activity's fields
   * are cleared.
   */
  private View mBackBtnView;
  private View mEnsureBtnView;

  @UiThread
  public LogisticsDetailActivity_ViewBinding(LogisticsDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsDetailActivity_ViewBinding(final LogisticsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has another type. The quoted text names
    // the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    // Fetched as a plain View first so the same instance can be cast into the field and also kept
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    mBackBtnView = view;
    // The debouncing listener drops taps that arrive in quick succession. It passes the clicked
    // view to onClick, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.mOrderNum, "field 'mOrderNum'", TextView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", TextView.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.mUserPhone, "field 'mUserPhone'", TextView.class);
    target.mOrderAddress = Utils.findRequiredViewAsType(source, R.id.mOrderAddress, "field 'mOrderAddress'", TextView.class);
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.mInfoLayout, "field 'mInfoLayout'", LinearLayout.class);
    target.mStepOneLine = Utils.findRequiredViewAsType(source, R.id.mStepOneLine, "field 'mStepOneLine'", TextView.class);
    target.mPackageLogitics = Utils.findRequiredViewAsType(source, R.id.mPackageLogitics, "field 'mPackageLogitics'", TextView.class);
    target.mStepOne = Utils.findRequiredViewAsType(source, R.id.mStepOne, "field 'mStepOne'", RelativeLayout.class);
    target.mStepTwoLine = Utils.findRequiredViewAsType(source, R.id.mStepTwoLine, "field 'mStepTwoLine'", TextView.class);
    target.mStepTwo = Utils.findRequiredViewAsType(source, R.id.mStepTwo, "field 'mStepTwo'", RelativeLayout.class);
    target.mStepThreeLine = Utils.findRequiredViewAsType(source, R.id.mStepThreeLine, "field 'mStepThreeLine'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.mDate, "field 'mDate'", TextView.class);
    target.mStepThree = Utils.findRequiredViewAsType(source, R.id.mStepThree, "field 'mStepThree'", RelativeLayout.class);
    target.mBoxLogitics = Utils.findRequiredViewAsType(source, R.id.mBoxLogitics, "field 'mBoxLogitics'", TextView.class);
    target.mStepFour = Utils.findRequiredViewAsType(source, R.id.mStepFour, "field 'mStepFour'", RelativeLayout.class);
    target.mSellLayout = Utils.findRequiredViewAsType(source, R.id.mSellLayout, "field 'mSellLayout'", LinearLayout.class);
    // Same pattern as the back button; the activity's switch separates the two by id.
    view = Utils.findRequiredView(source, R.id.mEnsureBtn, "field 'mEnsureBtn' and method 'onClick'");
    target.mEnsureBtn = Utils.castView(view, R.id.mEnsureBtn, "field 'mEnsureBtn'", TextView.class);
    mEnsureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLogisticsDetail = Utils.findRequiredViewAsType(source, R.id.mLogisticsDetail, "field 'mLogisticsDetail'", LinearLayout.class);
    target.mLogisticsTxt = Utils.findRequiredViewAsType(source, R.id.mLogisticsTxt, "field 'mLogisticsTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsDetailActivity target = this.target;
    // A second call fails at once instead of working on state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding stops holding the activity.
    this.target = null;

    target.mTitle = null;
    target.mBackBtn = null;
    target.mTitleBar = null;
    target.mOrderNum = null;
    target.mUserName = null;
    target.mUserPhone = null;
    target.mOrderAddress = null;
    target.mInfoLayout = null;
    target.mStepOneLine = null;
    target.mPackageLogitics = null;
    target.mStepOne = null;
    target.mStepTwoLine = null;
    target.mStepTwo = null;
    target.mStepThreeLine = null;
    target.mDate = null;
    target.mStepThree = null;
    target.mBoxLogitics = null;
    target.mStepFour = null;
    target.mSellLayout = null;
    target.mEnsureBtn = null;
    target.mLogisticsDetail = null;
    target.mLogisticsTxt = null;

    // Removing the listeners drops the references they hold to the activity through the captured
    // target.
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mEnsureBtnView.setOnClickListener(null);
    mEnsureBtnView = null;
  }
}
