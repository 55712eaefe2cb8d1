/*
 * Looks up the five view fields of an InvitedMemberActivity by ID in a root view and nulls them
 * all again on unbind. It throws if any view is absent or has the wrong type.
 */
package com.torlelor.mycommunity.activity.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class InvitedMemberActivity_ViewBinding implements Unbinder {
  private InvitedMemberActivity target;

  @UiThread
  public InvitedMemberActivity_ViewBinding(InvitedMemberActivity target) {
    // The window's decor view is used as the root, so setContentView must already have run, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitedMemberActivity_ViewBinding(InvitedMemberActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, 2131231673, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, 2131231522, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, 2131231671, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.btnInviteShopTwo = Utils.findRequiredViewAsType(source, R.id.btn_invite_shop_two, "field 'btnInviteShopTwo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitedMemberActivity target = this.target;
    // Calling unbind twice throws, because the first call has already dropped the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.btnInviteShopTwo = null;
  }
}
