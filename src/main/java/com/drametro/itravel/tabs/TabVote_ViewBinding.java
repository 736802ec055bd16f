/*
 * Binds TabVote's jxListView field to the view with that id under the given root, using Butter
 * Knife. unbind clears the field, and calling unbind a second time throws.
 */
package com.drametro.itravel.tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.itravel.widget.pulltorefresh.JXListView;
import com.drametro.qppbox.R;

public class TabVote_ViewBinding implements Unbinder {
  private TabVote target;

  @UiThread
  public TabVote_ViewBinding(TabVote target, View source) {
    this.target = target;

    target.jxListView = Utils.findRequiredViewAsType(source, R.id.jxListView, "field 'jxListView'", JXListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabVote target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jxListView = null;
  }
}
