/*
 * Connects OrderPayActivity's view fields to its inflated layout. The constructor looks up each
 * required view by id under a root view and assigns it straight to the target's package-visible
 * field, and unbind later sets them all back to null. The quoted field names are used only in the
 * library's error message when a view is missing or has the wrong type.
 */
package com.torlelor.mycommunity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private OrderPayActivity target;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, so a layout
    // change fails here, not later.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'mTvReceiver'", TextView.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    target.mPhoneEditImg = Utils.findRequiredViewAsType(source, R.id.phone_edit_img, "field 'mPhoneEditImg'", ImageView.class);
    target.mAddressEditImg = Utils.findRequiredViewAsType(source, R.id.address_edit_img, "field 'mAddressEditImg'", ImageView.class);
    target.mTvAddressTip = Utils.findRequiredViewAsType(source, R.id.tv_address_tip, "field 'mTvAddressTip'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.edit_remarks = Utils.findRequiredViewAsType(source, R.id.edit_remarks, "field 'edit_remarks'", EditText.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mBtnCommitOrder = Utils.findRequiredViewAsType(source, R.id.btn_commit_order, "field 'mBtnCommitOrder'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this object's references to the old views.
    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.mTvReceiver = null;
    target.mEditPhone = null;
    target.mPhoneEditImg = null;
    target.mAddressEditImg = null;
    target.mTvAddressTip = null;
    target.mTvAddress = null;
    target.mRecyclerView = null;
    target.edit_remarks = null;
    target.mTvTotalPrice = null;
    target.mBtnCommitOrder = null;
  }
}
