/*
 * Binds the views behind ActivityReleaseActivity's fields, from the cover image frame and time
 * text views to the minimum and maximum number inputs and the release button, and releases them on
 * unbind. The one-argument constructor searches the window's decor view, so it must run after the
 * content view is set; the two-argument one searches any given root. Each lookup throws an
 * IllegalStateException naming the field when its id is absent or its view is not of the requested
 * class. unbind clears the target first, so a second call throws.
 */
package com.torlelor.mycommunity.activity.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class ActivityReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private ActivityReleaseActivity target;

  @UiThread
  public ActivityReleaseActivity_ViewBinding(ActivityReleaseActivity target) {
    // Delegates with the decor view, the root that contains everything setContentView inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityReleaseActivity_ViewBinding(ActivityReleaseActivity target,
      View source) {
    this.target = target;

    // The toolbar views use the same ids (toolbar_title, tv_right, toolbar) as the other screens'
    // bindings, so one toolbar layout satisfies all of them.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // frameUploadImage, imageCover and tcUploadImage are three separate lookups, so the layout
    // must supply all three ids.
    target.frameUploadImage = Utils.findRequiredViewAsType(source, R.id.frame_upload_image, "field 'frameUploadImage'", FrameLayout.class);
    target.imageCover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'imageCover'", ImageView.class);
    target.tcUploadImage = Utils.findRequiredViewAsType(source, R.id.tc_upload_image, "field 'tcUploadImage'", TextView.class);
    target.tvSignUpStartTime = Utils.findRequiredViewAsType(source, R.id.tv_signUp_start_time, "field 'tvSignUpStartTime'", TextView.class);
    target.tvSignUpStopTime = Utils.findRequiredViewAsType(source, R.id.tv_signUp_stop_time, "field 'tvSignUpStopTime'", TextView.class);
    // editActivityTheme, editMinNumber and editMaxNumber are the only EditText inputs bound here;
    // the other values sit in TextViews, a CheckBox and RecyclerViews.
    target.editActivityTheme = Utils.findRequiredViewAsType(source, R.id.edit_activity_theme, "field 'editActivityTheme'", EditText.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvStopTime = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'tvStopTime'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.activityTypeRecycler = Utils.findRequiredViewAsType(source, R.id.activity_type_recycler, "field 'activityTypeRecycler'", RecyclerView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    // limitNumberCheckbox is the only CheckBox; it is bound next to the linearMinNumber and
    // linearMaxNumber rows.
    target.limitNumberCheckbox = Utils.findRequiredViewAsType(source, R.id.limit_number_checkbox, "field 'limitNumberCheckbox'", CheckBox.class);
    target.linearMinNumber = Utils.findRequiredViewAsType(source, R.id.linear_min_number, "field 'linearMinNumber'", LinearLayout.class);
    target.linearMaxNumber = Utils.findRequiredViewAsType(source, R.id.linear_max_number, "field 'linearMaxNumber'", LinearLayout.class);
    target.linearPromotion = Utils.findRequiredViewAsType(source, R.id.linear_promotion, "field 'linearPromotion'", LinearLayout.class);
    target.editMinNumber = Utils.findRequiredViewAsType(source, R.id.edit_min_number, "field 'editMinNumber'", EditText.class);
    target.editMaxNumber = Utils.findRequiredViewAsType(source, R.id.edit_max_number, "field 'editMaxNumber'", EditText.class);
    target.tvInsuranceType = Utils.findRequiredViewAsType(source, R.id.tv_insurance_type, "field 'tvInsuranceType'", TextView.class);
    target.strokeRecycler = Utils.findRequiredViewAsType(source, R.id.stroke_recycler, "field 'strokeRecycler'", RecyclerView.class);
    // tv_details and the line_ fields keep underscore names, and the description strings repeat
    // them so a failure names the actual field.
    target.tv_details = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tv_details'", TextView.class);
    target.btnRelease = Utils.findRequiredViewAsType(source, R.id.btn_release, "field 'btnRelease'", Button.class);
    // Each of the six line_ containers must be a LinearLayout or a subclass of it, or the type
    // check throws.
    target.line_start_time = Utils.findRequiredViewAsType(source, R.id.line_start_time, "field 'line_start_time'", LinearLayout.class);
    target.line_end_time = Utils.findRequiredViewAsType(source, R.id.line_end_time, "field 'line_end_time'", LinearLayout.class);
    target.line_activity_theme = Utils.findRequiredViewAsType(source, R.id.line_activity_theme, "field 'line_activity_theme'", LinearLayout.class);
    target.line_address = Utils.findRequiredViewAsType(source, R.id.line_address, "field 'line_address'", LinearLayout.class);
    target.line_activity_type = Utils.findRequiredViewAsType(source, R.id.line_activity_type, "field 'line_activity_type'", LinearLayout.class);
    target.line_activity_fee = Utils.findRequiredViewAsType(source, R.id.line_activity_fee, "field 'line_activity_fee'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the activity.
    this.target = null;

    // Every one of the thirty fields set in the constructor is nulled here, so a field added to
    // one list must be added to the other.
    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.frameUploadImage = null;
    target.imageCover = null;
    target.tcUploadImage = null;
    target.tvSignUpStartTime = null;
    target.tvSignUpStopTime = null;
    target.editActivityTheme = null;
    target.tvStartTime = null;
    target.tvStopTime = null;
    target.tvLocation = null;
    target.activityTypeRecycler = null;
    target.tvFee = null;
    target.limitNumberCheckbox = null;
    target.linearMinNumber = null;
    target.linearMaxNumber = null;
    target.linearPromotion = null;
    target.editMinNumber = null;
    target.editMaxNumber = null;
    target.tvInsuranceType = null;
    target.strokeRecycler = null;
    target.tv_details = null;
    target.btnRelease = null;
    target.line_start_time = null;
    target.line_end_time = null;
    target.line_activity_theme = null;
    target.line_address = null;
    target.line_activity_type = null;
    target.line_activity_fee = null;
  }
}
