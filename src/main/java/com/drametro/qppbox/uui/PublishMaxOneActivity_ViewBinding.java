/*
 * Looks up PublishMaxOneActivity's views by id, assigns them to its fields, and sends clicks on
 * the back, delete, add and next views to its onClick. unbind later clears those fields and
 * listeners.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.itravel.widget.MyGridView;
import com.drametro.qppbox.R;

public class PublishMaxOneActivity_ViewBinding implements Unbinder {
  private PublishMaxOneActivity target;

  /**
   * Each of these four fields keeps a view that got a click listener, so unbind can detach it.
   */
  private View view2131296692;

  private View view2131296757;

  private View view2131296681;

  private View view2131296868;

  /**
   * Searches for views under the activity window's decor view.
   */
  @UiThread
  public PublishMaxOneActivity_ViewBinding(PublishMaxOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishMaxOneActivity_ViewBinding(final PublishMaxOneActivity target, View source) {
    this.target = target;

    View view;
    target.mLineView = Utils.findRequiredView(source, R.id.mLineView, "field 'mLineView'");
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    view2131296692 = view;
    // The debouncing listener drops a repeat click that arrives while an earlier one is still
    // pending, and passes the clicked view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", MyGridView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.mGoodsName, "field 'mGoodsName'", EditText.class);
    target.mUrlTxt = Utils.findRequiredViewAsType(source, R.id.mUrlTxt, "field 'mUrlTxt'", EditText.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.mGoodsPrice, "field 'mGoodsPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mDeleteBtn, "field 'mDeleteBtn' and method 'onClick'");
    target.mDeleteBtn = Utils.castView(view, R.id.mDeleteBtn, "field 'mDeleteBtn'", ImageView.class);
    view2131296757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGoodsCount = Utils.findRequiredViewAsType(source, R.id.mGoodsCount, "field 'mGoodsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mAddBtn, "field 'mAddBtn' and method 'onClick'");
    target.mAddBtn = Utils.castView(view, R.id.mAddBtn, "field 'mAddBtn'", ImageView.class);
    view2131296681 = view;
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
  }

  /**
   * Nulls every bound field and removes the four click listeners, so the views no longer refer to
   * the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    PublishMaxOneActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineView = null;
    target.mBackBtn = null;
    target.mTitleBar = null;
    target.mGridView = null;
    target.mGoodsName = null;
    target.mUrlTxt = null;
    target.mGoodsPrice = null;
    target.mDeleteBtn = null;
    target.mGoodsCount = null;
    target.mAddBtn = null;
    target.mNextStep = null;

    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
  }
}
