/*
 * Connects a BoxOrderActivity to the views of its layout through ButterKnife. The constructor
 * finds each required view by id, casts it to the field's type and stores it on the activity. It
 * also attaches listeners that forward events back to the activity. Five views (back button,
 * address row, prohibit row, buy button and agreement) send taps to target.onClick, and the
 * goods-weight field sends each text change to target.onTextChanged. Each view that got a listener
 * is also kept here, so that unbind can detach exactly those listeners and null every injected
 * field.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.itravel.widget.MyGridView;
import com.drametro.qppbox.R;

public class BoxOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views. It also acts as the bound flag: unbind sets it to null and
   * refuses to run again once it is null.
   */
  private BoxOrderActivity target;

  /**
   * Each view field kept here had a listener attached, so unbind can reach it again to remove that
   * listener; views that are only injected need no handle.
   */
  private View view2131296692;

  private View view2131296683;

  private View view2131296810;

  /**
   * removeTextChangedListener needs the very instance that was added, so the watcher is kept
   * instead of being created inline.
   */
  private TextWatcher view2131296810TextWatcher;

  private View view2131296911;

  private View view2131296713;

  private View view2131296684;

  /**
   * Uses the window's decor view as the search root, so the activity must already have called
   * setContentView, or the required lookups find nothing and throw.
   */
  @UiThread
  public BoxOrderActivity_ViewBinding(BoxOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxOrderActivity_ViewBinding(final BoxOrderActivity target, View source) {
    this.target = target;

    View view;
    // A view with both a field and a handler is fetched once as a plain View, then cast for the
    // field and reused for the listener and the handle.
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    view2131296692 = view;
    // The debouncing listener collapses rapid repeated taps into one call, and the activity's
    // onClick tells the sources apart by the passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", TextView.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.mPhoneNum, "field 'mPhoneNum'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.mAddress, "field 'mAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mAddressLayout, "field 'mAddressLayout' and method 'onClick'");
    target.mAddressLayout = Utils.castView(view, R.id.mAddressLayout, "field 'mAddressLayout'", RelativeLayout.class);
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUnitPrice = Utils.findRequiredViewAsType(source, R.id.mUnitPrice, "field 'mUnitPrice'", TextView.class);
    target.mUnitPriceLayout = Utils.findRequiredViewAsType(source, R.id.mUnitPriceLayout, "field 'mUnitPriceLayout'", RelativeLayout.class);
    target.mWeightSelect = Utils.findRequiredViewAsType(source, R.id.mWeightSelect, "field 'mWeightSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mGoodsWeight, "field 'mGoodsWeight' and method 'onTextChanged'");
    target.mGoodsWeight = Utils.castView(view, R.id.mGoodsWeight, "field 'mGoodsWeight'", EditText.class);
    view2131296810 = view;
    // Only onTextChanged forwards anything: on every edit of the weight field the new text p0 goes
    // to target.onTextChanged, while the offset and count arguments and the other two callbacks
    // are dropped.
    view2131296810TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence ignored, int ignored1, int ignored2, int ignored3) {
      }

      @Override
      public void afterTextChanged(Editable ignored) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296810TextWatcher);
    target.mWeightBtn = Utils.findRequiredViewAsType(source, R.id.mWeightBtn, "field 'mWeightBtn'", RelativeLayout.class);
    target.mTypeSelect2 = Utils.findRequiredViewAsType(source, R.id.mTypeSelect2, "field 'mTypeSelect2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mProhibitLayout, "field 'mProhibitLayout' and method 'onClick'");
    target.mProhibitLayout = Utils.castView(view, R.id.mProhibitLayout, "field 'mProhibitLayout'", RelativeLayout.class);
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.mDesc, "field 'mDesc'", EditText.class);
    target.mDescLayout = Utils.findRequiredViewAsType(source, R.id.mDescLayout, "field 'mDescLayout'", RelativeLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", MyGridView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", CheckBox.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.mTotalPrice, "field 'mTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBuyOrder, "field 'mBuyOrder' and method 'onClick'");
    target.mBuyOrder = Utils.castView(view, R.id.mBuyOrder, "field 'mBuyOrder'", Button.class);
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGoodsType = Utils.findRequiredViewAsType(source, R.id.mGoodsType, "field 'mGoodsType'", TextView.class);
    // The agreement view is bound for its click handler only, so the activity gets no field for it
    // and unbind only detaches its listener.
    view = Utils.findRequiredView(source, R.id.mAgreement, "method 'onClick'");
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor by clearing every injected field and then detaching each listener.
   * The anonymous listeners capture the activity, so leaving them on the views would keep it
   * reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    BoxOrderActivity target = this.target;
    // A second call throws here instead of failing on the handles already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitleBar = null;
    target.mUserName = null;
    target.mPhoneNum = null;
    target.mAddress = null;
    target.mAddressLayout = null;
    target.mUnitPrice = null;
    target.mUnitPriceLayout = null;
    target.mWeightSelect = null;
    target.mGoodsWeight = null;
    target.mWeightBtn = null;
    target.mTypeSelect2 = null;
    target.mProhibitLayout = null;
    target.mDesc = null;
    target.mDescLayout = null;
    target.mGridView = null;
    target.mCheckBox = null;
    target.mTotalPrice = null;
    target.mBuyOrder = null;
    target.mGoodsType = null;

    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    ((TextView) view2131296810).removeTextChangedListener(view2131296810TextWatcher);
    view2131296810TextWatcher = null;
    view2131296810 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
  }
}
