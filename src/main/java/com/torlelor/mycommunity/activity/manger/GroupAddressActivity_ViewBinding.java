/*
 * Connects GroupAddressActivity's eight annotated view fields to views found by id, and
 * disconnects them again. These are three toolbar views, two selector texts, two input fields and
 * the save button. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches the given root; the activity must have set its content view before
 * either runs. unbind nulls every field and may run only once per binding.
 */
package com.torlelor.mycommunity.activity.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class GroupAddressActivity_ViewBinding implements Unbinder {
  private GroupAddressActivity target;

  @UiThread
  public GroupAddressActivity_ViewBinding(GroupAddressActivity target) {
    // The decor view is the window's top view, so every view set by setContentView lies under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupAddressActivity_ViewBinding(GroupAddressActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view is
    // of another class. For example, the view behind edit_pick_up_location must be an EditText.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvUpdateSelectRegion = Utils.findRequiredViewAsType(source, R.id.tv_update_select_region, "field 'mTvUpdateSelectRegion'", TextView.class);
    target.mTvUpdateSelectAddress = Utils.findRequiredViewAsType(source, R.id.tv_update_select_address, "field 'mTvUpdateSelectAddress'", TextView.class);
    target.mEditPickUpLocation = Utils.findRequiredViewAsType(source, R.id.edit_pick_up_location, "field 'mEditPickUpLocation'", EditText.class);
    target.mEditUpdateDeliveryLocation = Utils.findRequiredViewAsType(source, R.id.edit_update_delivery_location, "field 'mEditUpdateDeliveryLocation'", EditText.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GroupAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call meets the check above and throws
    // IllegalStateException.
    this.target = null;

    // From here on the activity's view fields are null, so the activity must not touch them once
    // unbound.
    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.mTvUpdateSelectRegion = null;
    target.mTvUpdateSelectAddress = null;
    target.mEditPickUpLocation = null;
    target.mEditUpdateDeliveryLocation = null;
    target.mTvSave = null;
  }
}
