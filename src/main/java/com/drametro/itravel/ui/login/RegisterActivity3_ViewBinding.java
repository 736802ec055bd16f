/*
 * Connects RegisterActivity3's annotated fields to views found under a root view and sends clicks
 * from four of them to its onClick, then undoes both in unbind. The one-argument constructor uses
 * the window's decor view as that root. Each clickable view is also kept in its own field so
 * unbind can detach its listener. unbind may run only once, because it clears target and a second
 * call throws.
 */
package com.drametro.itravel.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.CircularImage;
import com.drametro.qppbox.R;

public class RegisterActivity3_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RegisterActivity3 target;

  /**
   * Kept only so unbind can remove the click listeners; these views are also held in target's
   * fields, which unbind nulls first.
   */
  private View view2131297161;
  private View view2131297160;
  private View view2131297379;
  private View view2131297377;

  @UiThread
  public RegisterActivity3_ViewBinding(RegisterActivity3 target) {
    // The decor view covers the whole window, so any view id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity3_ViewBinding(final RegisterActivity3 target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, and the message names the field being
    // bound.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", CircularImage.class);
    view = Utils.findRequiredView(source, R.id.regist_upload_avatar, "field 'registUploadAvatar' and method 'onClick'");
    target.registUploadAvatar = Utils.castView(view, R.id.regist_upload_avatar, "field 'registUploadAvatar'", Button.class);
    view2131297161 = view;
    // ButterKnife's debouncing listener ignores a repeated tap that comes before the previous
    // click has finished, then passes the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.userNickname, "field 'userNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.regist_button, "field 'registButton' and method 'onClick'");
    target.registButton = Utils.castView(view, R.id.regist_button, "field 'registButton'", Button.class);
    view2131297160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.useSex, "field 'useSex' and method 'onClick'");
    target.useSex = Utils.castView(view, R.id.useSex, "field 'useSex'", TextView.class);
    view2131297379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.useBirthday, "field 'useBirthday' and method 'onClick'");
    target.useBirthday = Utils.castView(view, R.id.useBirthday, "field 'useBirthday'", TextView.class);
    view2131297377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are bound as fields only; no listener is attached to them.
    target.mineClassinfo = Utils.findRequiredViewAsType(source, R.id.mine_classinfo, "field 'mineClassinfo'", TextView.class);
    target.mineGradeinfo = Utils.findRequiredViewAsType(source, R.id.mine_gradeinfo, "field 'mineGradeinfo'", TextView.class);
    target.mineSchoolinfo = Utils.findRequiredViewAsType(source, R.id.mine_schoolinfo, "field 'mineSchoolinfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity3 target = this.target;
    // Clearing target before the fields are nulled makes any later call throw instead of nulling
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.registUploadAvatar = null;
    target.userNickname = null;
    target.registButton = null;
    target.useSex = null;
    target.useBirthday = null;
    target.mineClassinfo = null;
    target.mineGradeinfo = null;
    target.mineSchoolinfo = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    view2131297161.setOnClickListener(null);
    view2131297161 = null;
    view2131297160.setOnClickListener(null);
    view2131297160 = null;
    view2131297379.setOnClickListener(null);
    view2131297379 = null;
    view2131297377.setOnClickListener(null);
    view2131297377 = null;
  }
}
