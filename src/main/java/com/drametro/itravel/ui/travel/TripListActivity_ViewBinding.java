/*
 * Binds TripListActivity's list and search field by id, from the window decor view or from a root
 * that is passed in, and nulls both fields on unbind. unbind may run once; a second call throws
 * because the target was already cleared.
 */
package com.drametro.itravel.ui.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.itravel.widget.pulltorefresh.JXListView;
import com.drametro.qppbox.R;

public class TripListActivity_ViewBinding implements Unbinder {
  private TripListActivity target;

  @UiThread
  public TripListActivity_ViewBinding(TripListActivity target) {
    // The decor view holds the whole window, so views set by setContentView are found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripListActivity_ViewBinding(TripListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type.
    target.jxListView = Utils.findRequiredViewAsType(source, R.id.jxListView, "field 'jxListView'", JXListView.class);
    target.keyEdit = Utils.findRequiredViewAsType(source, R.id.keyEdit, "field 'keyEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity fields are cleared here, because this binding attaches no listeners that
    // would need removing.
    target.jxListView = null;
    target.keyEdit = null;
  }
}
