/*
 * Finds the apply form's views under a root view and stores each one in the matching field of
 * ApplyMangerActivity, then sets those fields back to null in unbind. The one-argument constructor
 * uses the activity window's decor view as the root, so it only works once the activity's content
 * view is in place. Each lookup goes through Butter Knife's Utils.findRequiredViewAsType, which
 * fails at bind time if the id is absent or the view has a different type. unbind clears the
 * stored target before nulling the fields, so it can succeed only once per binding.
 */
package com.torlelor.mycommunity.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

/**
 * Implements Butter Knife's Unbinder so the activity can release every bound view through one
 * unbind call.
 */
public class ApplyMangerActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; it stays non-null from construction until unbind, and null then
   * means the bindings are already cleared.
   */
  private ApplyMangerActivity target;

  @UiThread
  public ApplyMangerActivity_ViewBinding(ApplyMangerActivity target) {
    // The decor view is the top of the window's view tree, so every id in the activity's layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyMangerActivity_ViewBinding(ApplyMangerActivity target, View source) {
    // Kept before any lookup so that unbind can later reach the same activity's fields.
    this.target = target;

    // The quoted field description only labels the error raised when the id is missing or the view
    // is not a TextView. Each of the following lines works the same way for its own id and type.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvSelectRegion = Utils.findRequiredViewAsType(source, R.id.tv_select_region, "field 'mTvSelectRegion'", TextView.class);
    target.mTvSelectCommunity = Utils.findRequiredViewAsType(source, R.id.tv_select_community, "field 'mTvSelectCommunity'", TextView.class);
    target.mTvSelectAddress = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'mTvSelectAddress'", TextView.class);
    target.mEditDeliveryLocation = Utils.findRequiredViewAsType(source, R.id.edit_delivery_location, "field 'mEditDeliveryLocation'", EditText.class);
    target.mEditPickUpLocation = Utils.findRequiredViewAsType(source, R.id.edit_pick_up_location, "field 'mEditPickUpLocation'", EditText.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    target.mEditSparePhone = Utils.findRequiredViewAsType(source, R.id.edit_spare_phone, "field 'mEditSparePhone'", EditText.class);
    target.mEditYzm = Utils.findRequiredViewAsType(source, R.id.edit_yzm, "field 'mEditYzm'", EditText.class);
    target.mBtnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
    // Three image views are bound here for the ID back, the ID front and the community front
    // pictures.
    target.mImageIDBack = Utils.findRequiredViewAsType(source, R.id.image_ID_back, "field 'mImageIDBack'", ImageView.class);
    target.mImageIDFront = Utils.findRequiredViewAsType(source, R.id.image_ID_front, "field 'mImageIDFront'", ImageView.class);
    target.mImageCommunityFront = Utils.findRequiredViewAsType(source, R.id.image_community_front, "field 'mImageCommunityFront'", ImageView.class);
    // The layout fields from here on use different naming styles (linear_protocol, editIDCard,
    // linearName), and the field names must match the activity exactly.
    target.linear_protocol = Utils.findRequiredViewAsType(source, R.id.linear_protocol, "field 'linear_protocol'", LinearLayout.class);
    target.editIDCard = Utils.findRequiredViewAsType(source, R.id.edit_ID_card, "field 'editIDCard'", EditText.class);
    target.linearName = Utils.findRequiredViewAsType(source, R.id.linear_name, "field 'linearName'", LinearLayout.class);
    target.linearIDCard = Utils.findRequiredViewAsType(source, R.id.linear_ID_card, "field 'linearIDCard'", LinearLayout.class);
    target.linearPhone = Utils.findRequiredViewAsType(source, R.id.linear_phone, "field 'linearPhone'", LinearLayout.class);
    target.linearID = Utils.findRequiredViewAsType(source, R.id.linear_ID, "field 'linearID'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so it can be nulled before the views are cleared.
    ApplyMangerActivity target = this.target;
    // A second unbind call reaches this check and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references to its views, so any use of these
    // fields after unbind fails fast with a NullPointerException instead of touching detached
    // views.
    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.mTvSelectRegion = null;
    target.mTvSelectCommunity = null;
    target.mTvSelectAddress = null;
    target.mEditDeliveryLocation = null;
    target.mEditPickUpLocation = null;
    target.mEditName = null;
    target.mEditPhone = null;
    target.mEditSparePhone = null;
    target.mEditYzm = null;
    target.mBtnGetCode = null;
    target.mImageIDBack = null;
    target.mImageIDFront = null;
    target.mImageCommunityFront = null;
    target.linear_protocol = null;
    target.editIDCard = null;
    target.linearName = null;
    target.linearIDCard = null;
    target.linearPhone = null;
    target.linearID = null;
  }
}
