/*
 * Binds AllAgreementActivity's views by id with ButterKnife and sends back-button clicks to its
 * onClick. The constructor looks up each required view and keeps the back button in its own field,
 * so unbind can detach that listener after the activity's fields are cleared.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

public class AllAgreementActivity_ViewBinding implements Unbinder {
  private AllAgreementActivity target;

  private View mBackBtnView;

  @UiThread
  public AllAgreementActivity_ViewBinding(AllAgreementActivity target) {
    // With no explicit source, views are looked up under the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllAgreementActivity_ViewBinding(final AllAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", RelativeLayout.class);
    mBackBtnView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllAgreementActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBackBtn = null;
    target.mTitleBar = null;
    target.mWebView = null;

    mBackBtnView.setOnClickListener(null);
    mBackBtnView = null;
  }
}
