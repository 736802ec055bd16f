/*
 * Binds DynamicDetailActivity's view fields to views found by id under a root view. Clicks on the
 * favourite button, praise count, comment count and share layout are routed to the activity's
 * onClick. Each of those four views is kept in its own field so unbind can detach its listener.
 * unbind also nulls the activity's bound fields and may run only once.
 */
package com.drametro.qppbox.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.itravel.im.widget.PraiseView;
import com.drametro.qppbox.R;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private DynamicDetailActivity target;

  private View view2131296480;

  private View view2131297133;

  private View view2131296413;

  private View view2131296478;

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, instead of returning
    // null when the id is absent.
    view = Utils.findRequiredView(source, R.id.dy_favourite, "field 'dyFavourite' and method 'onClick'");
    target.dyFavourite = Utils.castView(view, R.id.dy_favourite, "field 'dyFavourite'", ImageButton.class);
    view2131296480 = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so a burst
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not stored here.
    target.dyContent = Utils.findRequiredViewAsType(source, R.id.dy_content, "field 'dyContent'", TextView.class);
    target.dyTitle = Utils.findRequiredViewAsType(source, R.id.dy_title, "field 'dyTitle'", TextView.class);
    target.dyTime = Utils.findRequiredViewAsType(source, R.id.dy_time, "field 'dyTime'", TextView.class);
    target.praiseView = Utils.findRequiredViewAsType(source, R.id.praise_View, "field 'praiseView'", PraiseView.class);
    view = Utils.findRequiredView(source, R.id.praise_count, "field 'praiseCount' and method 'onClick'");
    target.praiseCount = Utils.castView(view, R.id.praise_count, "field 'praiseCount'", TextView.class);
    view2131297133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_count, "field 'commentCount' and method 'onClick'");
    target.commentCount = Utils.castView(view, R.id.comment_count, "field 'commentCount'", TextView.class);
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dy_btn_share, "field 'dyBtnShare' and method 'onClick'");
    target.dyBtnShare = Utils.castView(view, R.id.dy_btn_share, "field 'dyBtnShare'", LinearLayout.class);
    view2131296478 = view;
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
    DynamicDetailActivity target = this.target;
    // A second call throws here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dyFavourite = null;
    target.dyContent = null;
    target.dyTitle = null;
    target.dyTime = null;
    target.praiseView = null;
    target.praiseCount = null;
    target.commentCount = null;
    target.dyBtnShare = null;

    // Removing the listeners stops the stored views from holding the activity through their target
    // reference.
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
    view2131297133.setOnClickListener(null);
    view2131297133 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
  }
}
