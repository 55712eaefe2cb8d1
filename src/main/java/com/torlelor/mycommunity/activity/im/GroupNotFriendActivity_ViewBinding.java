/*
 * Connects the GroupNotFriendActivity's toolbar, avatar images, name and phone text, action
 * buttons and record entry to views in its layout, and clears them again. The one-argument
 * constructor searches the window's decor view, and the two-argument constructor assigns each
 * field by resource id. unbind sets those same fields back to null. It runs once only.
 */
package com.torlelor.mycommunity.activity.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupNotFriendActivity_ViewBinding implements Unbinder {
  private GroupNotFriendActivity target;

  @UiThread
  public GroupNotFriendActivity_ViewBinding(GroupNotFriendActivity target) {
    // The decor view covers the content set by setContentView, so the layout must be in place
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupNotFriendActivity_ViewBinding(GroupNotFriendActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes findRequiredViewAsType throw, naming the
    // quoted field.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mImageAvatarBg = Utils.findRequiredViewAsType(source, R.id.image_avatar_bg, "field 'mImageAvatarBg'",
        ImageView.class);
    // The avatar is looked up as a CircleImageView, so the layout view with this id must be of
    // that class.
    target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'mImageAvatar'", CircleImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mBtnSendMessage = Utils.findRequiredViewAsType(source, R.id.btn_send_message, "field 'mBtnSendMessage'", Button.class);
    target.mBtnCallPhone = Utils.findRequiredViewAsType(source, R.id.btn_call_phone, "field 'mBtnCallPhone'", Button.class);
    // singleRecord is bound here too; the activity changes its visibility and text after binding.
    target.singleRecord = Utils.findRequiredViewAsType(source, R.id.single_record, "field 'singleRecord'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    GroupNotFriendActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the views so the activity keeps no reference to them
    // after unbinding.
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mImageAvatarBg = null;
    target.mImageAvatar = null;
    target.mTvNickName = null;
    target.mTvPhone = null;
    target.mBtnSendMessage = null;
    target.mBtnCallPhone = null;
    target.singleRecord = null;
  }
}
