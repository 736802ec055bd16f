/*
 * Binds the four TextViews of a LineAdapter row to its ViewHolder. ButterKnife.bind in the
 * holder's constructor locates this class and calls the constructor, which looks up each required
 * view by id and type; unbind nulls those fields again.
 */
package com.drametro.itravel.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

public class LineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LineAdapter.ViewHolder target;

  @UiThread
  public LineAdapter$ViewHolder_ViewBinding(LineAdapter.ViewHolder target, View source) {
    this.target = target;

    target.linePoints = Utils.findRequiredViewAsType(source, R.id.line_points, "field 'linePoints'", TextView.class);
    target.lineTraffic = Utils.findRequiredViewAsType(source, R.id.line_traffic, "field 'lineTraffic'", TextView.class);
    target.lineTime = Utils.findRequiredViewAsType(source, R.id.line_time, "field 'lineTime'", TextView.class);
    target.lineDes = Utils.findRequiredViewAsType(source, R.id.line_des, "field 'lineDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding is released just once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linePoints = null;
    target.lineTraffic = null;
    target.lineTime = null;
    target.lineDes = null;
  }
}
