/*
 * Connects TBorJDActivity's annotated fields and handlers. The constructor finds each view by id,
 * casts it to the field's type, and adds listeners that pass clicks to onClick and editor actions
 * to editAction. The views that got listeners are kept in fields so that unbind can remove the
 * listeners and null every target field. The one-argument constructor uses the window's decor view
 * as the root to search.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

public class TBorJDActivity_ViewBinding implements Unbinder {
  private TBorJDActivity target;

  /**
   * Each of these fields holds one view that got a listener, in order of assignment: mReturnBtn,
   * mEnterBtn, mCreateOrderBtn, mUrlSearch, mCancelBtn.
   */
  private View view2131296938;

  private View view2131296783;

  private View view2131296750;

  private View view2131297012;

  private View view2131296717;

  @UiThread
  public TBorJDActivity_ViewBinding(TBorJDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TBorJDActivity_ViewBinding(final TBorJDActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted field description when the id is missing or the view
    // has the wrong type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.mReturnBtn, "field 'mReturnBtn' and method 'onClick'");
    target.mReturnBtn = Utils.castView(view, R.id.mReturnBtn, "field 'mReturnBtn'", ImageView.class);
    view2131296938 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding one to onClick; the
    // other click views below use the same listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEnterBtn, "field 'mEnterBtn' and method 'onClick'");
    target.mEnterBtn = Utils.castView(view, R.id.mEnterBtn, "field 'mEnterBtn'", ImageView.class);
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCreateOrderBtn, "field 'mCreateOrderBtn' and method 'onClick'");
    target.mCreateOrderBtn = Utils.castView(view, R.id.mCreateOrderBtn, "field 'mCreateOrderBtn'", ImageView.class);
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mUrlSearch, "field 'mUrlSearch' and method 'editAction'");
    target.mUrlSearch = Utils.castView(view, R.id.mUrlSearch, "field 'mUrlSearch'", EditText.class);
    view2131297012 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.editAction(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCancelBtn, "field 'mCancelBtn' and method 'onClick'");
    target.mCancelBtn = Utils.castView(view, R.id.mCancelBtn, "field 'mCancelBtn'", TextView.class);
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.mSearchLayout, "field 'mSearchLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TBorJDActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mReturnBtn = null;
    target.mEnterBtn = null;
    target.mCreateOrderBtn = null;
    target.mUrlSearch = null;
    target.mCancelBtn = null;
    target.mSearchLayout = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    ((TextView) view2131297012).setOnEditorActionListener(null);
    view2131297012 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
  }
}
