/*
 * Connects a GroupDetailActivity to its layout with Butter Knife. The constructor looks up nine
 * views by id, stores them in the activity's fields, and makes the members button call the
 * activity's onClick. unbind reverses this by clearing those fields and the listener, and it can
 * succeed only once per binding.
 */
package com.drametro.qppbox.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.CircularImage;
import com.drametro.itravel.widget.CircularImageView;
import com.drametro.qppbox.R;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  private GroupDetailActivity target;

  /**
   * The activity has no field for this button, so the binding keeps it here for unbind to detach
   * its listener.
   */
  private View groupMembersBtn;

  @UiThread
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
    // The window's decor view is the search root, so the activity must already have called
    // setContentView or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    // Each required lookup fails if the id is absent or the view has another type; the quoted text
    // names the field in that error.
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.groupTag = Utils.findRequiredViewAsType(source, R.id.group_tag, "field 'groupTag'", TextView.class);
    target.groupOwnerAvatar = Utils.findRequiredViewAsType(source, R.id.group_owner_avatar, "field 'groupOwnerAvatar'", CircularImage.class);
    target.groupOwnerName = Utils.findRequiredViewAsType(source, R.id.group_owner_name, "field 'groupOwnerName'", TextView.class);
    target.groupDesc = Utils.findRequiredViewAsType(source, R.id.group_desc, "field 'groupDesc'", TextView.class);
    target.memberAvatar1 = Utils.findRequiredViewAsType(source, R.id.member_avatar1, "field 'memberAvatar1'", CircularImageView.class);
    target.memberAvatar2 = Utils.findRequiredViewAsType(source, R.id.member_avatar2, "field 'memberAvatar2'", CircularImageView.class);
    target.memberAvatar3 = Utils.findRequiredViewAsType(source, R.id.member_avatar3, "field 'memberAvatar3'", CircularImageView.class);
    target.groupCreateTime = Utils.findRequiredViewAsType(source, R.id.group_create_time, "field 'groupCreateTime'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.group_members_btn, "method 'onClick'");
    groupMembersBtn = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so onClick does
    // not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetailActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupName = null;
    target.groupTag = null;
    target.groupOwnerAvatar = null;
    target.groupOwnerName = null;
    target.groupDesc = null;
    target.memberAvatar1 = null;
    target.memberAvatar2 = null;
    target.memberAvatar3 = null;
    target.groupCreateTime = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    groupMembersBtn.setOnClickListener(null);
    groupMembersBtn = null;
  }
}
