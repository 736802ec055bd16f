/*
 * Links BounsListActivity's annotated fields and its back-button click to views in the layout, and
 * releases them in unbind. The one-argument constructor looks up views under the activity's decor
 * view. Required views that are absent fail at construction, and unbind may be called only once.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.itravel.widget.pulltorefresh.JXListView;
import com.drametro.qppbox.R;

public class BounsListActivity_ViewBinding implements Unbinder {
  private BounsListActivity target;

  /**
   * Kept so that unbind can detach the click listener even after target.mBackBtn has been set to
   * null.
   */
  private View mBackBtnView;

  @UiThread
  public BounsListActivity_ViewBinding(BounsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BounsListActivity_ViewBinding(final BounsListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", RelativeLayout.class);
    mBackBtnView = view;
    // The debouncing listener suppresses rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.jxListView = Utils.findRequiredViewAsType(source, R.id.jxListView, "field 'jxListView'", JXListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BounsListActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitleBar = null;
    target.jxListView = null;

    // Clearing the listener ends the view's hold on the activity through the anonymous callback.
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
  }
}
