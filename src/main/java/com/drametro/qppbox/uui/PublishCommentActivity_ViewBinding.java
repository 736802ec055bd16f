/*
 * Connects PublishCommentActivity's annotated fields to the views of its layout and routes clicks
 * on the back and next-step buttons to its onClick. The constructor looks up each view in the
 * given root and fails on a missing or wrongly typed view. It keeps the two clickable views so
 * unbind can detach their listeners and clear every field; unbind may run only once.
 */
package com.drametro.qppbox.uui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drametro.itravel.widget.CircularImageView;
import com.drametro.itravel.widget.MyGridView;
import com.drametro.qppbox.R;

/**
 * 发表评论
 */


public class PublishCommentActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private PublishCommentActivity target;

  private View view2131296692;

  private View view2131296868;

  /**
   * Uses the window's decor view as root, so the layout must already be set, as onCreate does
   * before ButterKnife.bind.
   */
  @UiThread
  public PublishCommentActivity_ViewBinding(PublishCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCommentActivity_ViewBinding(final PublishCommentActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws when the id is absent, and castView throws when the view is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.mBackBtn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.mBackBtn, "field 'mBackBtn'", ImageView.class);
    view2131296692 = view;
    // DebouncingOnClickListener ignores clicks that follow one another too closely, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These views take no clicks, so a typed lookup is all they need.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", RelativeLayout.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.mUserAvatar, "field 'mUserAvatar'", CircularImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.mRatingBar, "field 'mRatingBar'", AppCompatRatingBar.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", MyGridView.class);
    target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.mCommentContent, "field 'mCommentContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mNextStep, "field 'mNextStep' and method 'onClick'");
    target.mNextStep = Utils.castView(view, R.id.mNextStep, "field 'mNextStep'", Button.class);
    view2131296868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCommentActivity target = this.target;
    // Rejects a second call, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mTitleBar = null;
    target.mUserAvatar = null;
    target.mUserName = null;
    target.mRatingBar = null;
    target.mGridView = null;
    target.mCommentContent = null;
    target.mNextStep = null;

    // Removing the listeners drops their references back to the activity.
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296868.setOnClickListener(null);
    view2131296868 = null;
  }
}
