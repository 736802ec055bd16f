/*
 * Binds MaskActivity's three view fields, using the decor view or a given root as the search root.
 * Taps on the mask button pass through a debouncing listener to the activity's onClick. unbind
 * nulls the fields and removes that listener, and it can succeed only once.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.qppbox.R;

public class MaskActivity_ViewBinding implements Unbinder {
  private MaskActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View mMaskBtnView;

  @UiThread
  public MaskActivity_ViewBinding(MaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaskActivity_ViewBinding(final MaskActivity target, View source) {
    this.target = target;

    View view;
    target.mMaskLayout = Utils.findRequiredViewAsType(source, R.id.mMaskLayout, "field 'mMaskLayout'", LinearLayout.class);
    target.mMaskText = Utils.findRequiredViewAsType(source, R.id.mMaskText, "field 'mMaskText'", ImageView.class);
    // Looked up as a plain View so it serves both the field cast and the listener wiring; a
    // missing id throws with the quoted field text.
    view = Utils.findRequiredView(source, R.id.mMaskBtn, "field 'mMaskBtn' and method 'onClick'");
    target.mMaskBtn = Utils.castView(view, R.id.mMaskBtn, "field 'mMaskBtn'", ImageButton.class);
    mMaskBtnView = view;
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
    MaskActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaskLayout = null;
    target.mMaskText = null;
    target.mMaskBtn = null;

    mMaskBtnView.setOnClickListener(null);
    mMaskBtnView = null;
  }
}
