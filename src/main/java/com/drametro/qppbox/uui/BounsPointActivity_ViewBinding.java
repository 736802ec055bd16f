/*
 * Connects BounsPointActivity's layout to its fields and its click handler. Five views are stored
 * on the activity, and mBackBtn, mBoundsLayout and mTxtBtn send their clicks to onClick. mBackBtn
 * and mBoundsLayout are both stored and clickable, so one lookup serves both roles, while mTxtBtn
 * is click-only. The constructor throws if any id is absent from the layout or a view's type
 * differs from its field's type.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.drametro.itravel.widget.MyListView;
import com.drametro.qppbox.R;

public class BounsPointActivity_ViewBinding implements Unbinder {
  private BounsPointActivity target;

  private View mBackBtnView;
  private View mBoundsLayoutView;
  private View mTxtBtnView;

  @UiThread
  public BounsPointActivity_ViewBinding(BounsPointActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BounsPointActivity_ViewBinding(final BounsPointActivity target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the field and the listener, so the id is resolved only once for this
    // view.
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", RelativeLayout.class);
    mBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.mBoundsNum = Utils.findRequiredViewAsType(source, R.id.mBoundsNum, "field 'mBoundsNum'", TextView.class);
    // The view must be the MyListView widget class or a subclass; a plain ListView in the layout
    // makes this cast throw.
    target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'myListView'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.mBoundsLayout, "field 'mBoundsLayout' and method 'onClick'");
    target.mBoundsLayout = Utils.castView(view, R.id.mBoundsLayout, "field 'mBoundsLayout'", RelativeLayout.class);
    mBoundsLayoutView = view;
    // Every listener calls the same onClick, so that method must switch on the id of the view it
    // is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTxtBtn has no activity field and is kept only here, so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.mTxtBtn, "method 'onClick'");
    mTxtBtnView = view;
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
    BounsPointActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target already null and throws.
    this.target = null;

    // From here on the activity's view fields are null, so activity code must not use them after
    // unbinding.
    target.mBackBtn = null;
    target.mTitleBar = null;
    target.mBoundsNum = null;
    target.myListView = null;
    target.mBoundsLayout = null;

    // Each listener is cleared while its view reference is still set; nulling first would cause a
    // NullPointerException.
    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
    mBoundsLayoutView.setOnClickListener(null);
    mBoundsLayoutView = null;
    mTxtBtnView.setOnClickListener(null);
    mTxtBtnView = null;
  }
}
