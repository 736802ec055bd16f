/*
 * Looks up the ViewPager with id mFlushViewPager under a root view and stores it in
 * FlushActivity's mFlushViewPager field, then clears that field again on unbind.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

public class FlushActivity_ViewBinding implements Unbinder {
  private FlushActivity target;

  @UiThread
  public FlushActivity_ViewBinding(FlushActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the whole content
    // hierarchy is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlushActivity_ViewBinding(FlushActivity target, View source) {
    this.target = target;

    target.mFlushViewPager = Utils.findRequiredViewAsType(source, R.id.mFlushViewPager, "field 'mFlushViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlushActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlushViewPager = null;
  }
}
