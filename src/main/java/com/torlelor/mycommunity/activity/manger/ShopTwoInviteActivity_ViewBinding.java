/*
 * Binds the invite screen's toolbar, list, invite button, count text and search field into the
 * fields of a ShopTwoInviteActivity as a ButterKnife Unbinder, and clears them again. One
 * constructor searches the activity window's decor view and the other searches any given root
 * view. unbind may run once; after it, every bound field on the target is null.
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
import com.torlelor.mylibrary.widget.ClearEditText;

public class ShopTwoInviteActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind, which reads it to reach the fields and then nulls it so that a second
   * call can be detected.
   */
  private ShopTwoInviteActivity target;

  @UiThread
  public ShopTwoInviteActivity_ViewBinding(ShopTwoInviteActivity target) {
    // Uses the whole window view tree as the search root, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopTwoInviteActivity_ViewBinding(ShopTwoInviteActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. The quoted
    // text names the field in the error raised when that view is absent.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.btnInviteShopTwo = Utils.findRequiredViewAsType(source, R.id.btn_invite_shop_two, "field 'btnInviteShopTwo'", Button.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.filterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filterEdit'", ClearEditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopTwoInviteActivity target = this.target;
    // A repeated unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.btnInviteShopTwo = null;
    target.number = null;
    target.filterEdit = null;
    target.tvSearch = null;
  }
}
