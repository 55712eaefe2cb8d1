/*
 * Binds the 22 views of the activity release form to fields of ActivityReleaseEditFragment, and
 * clears all of them in unbind. The constructor fills each field from the inflated view by id: the
 * toolbar, the cover upload frame and image, the sign-up and activity time labels, the theme and
 * participant-number inputs, location, fee, insurance, the activity-type and stroke recyclers, the
 * limit checkbox with its min/max rows, the promotion row, the details text and the release
 * button. Each lookup fails at construction if its view is missing or has the wrong type, so the
 * layout must contain every id.
 */
package com.torlelor.mycommunity.fragment.manger;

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

public class ActivityReleaseEditFragment_ViewBinding implements Unbinder {
    private ActivityReleaseEditFragment target;

    @UiThread
    public ActivityReleaseEditFragment_ViewBinding(ActivityReleaseEditFragment target, View source) {
        this.target = target;

        // The toolbar is the only view here looked up by a numeric id rather than by an R.id
        // constant.
        target.mToolbar = Utils.findRequiredViewAsType(source, 2131231671, "field 'mToolbar'", Toolbar.class);
        target.frame_upload_image = Utils.findRequiredViewAsType(source, R.id.frame_upload_image, "field 'frame_upload_image'", FrameLayout.class);
        target.imageCover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'imageCover'", ImageView.class);
        target.tcUploadImage = Utils.findRequiredViewAsType(source, R.id.tc_upload_image, "field 'tcUploadImage'", TextView.class);
        target.tvSignUpStartTime = Utils.findRequiredViewAsType(source, R.id.tv_signUp_start_time, "field 'tvSignUpStartTime'", TextView.class);
        target.tvSignUpStopTime = Utils.findRequiredViewAsType(source, R.id.tv_signUp_stop_time, "field 'tvSignUpStopTime'", TextView.class);
        target.editActivityTheme = Utils.findRequiredViewAsType(source, R.id.edit_activity_theme, "field 'editActivityTheme'", EditText.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvStopTime = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'tvStopTime'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.activityTypeRecycler = Utils.findRequiredViewAsType(source, R.id.activity_type_recycler, "field 'activityTypeRecycler'", RecyclerView.class);
        target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
        // The limit checkbox and the two number rows bound after it are separate fields, so
        // showing or hiding the rows is left to the fragment.
        target.limitNumberCheckbox = Utils.findRequiredViewAsType(source, R.id.limit_number_checkbox, "field 'limitNumberCheckbox'", CheckBox.class);
        target.linearMinNumber = Utils.findRequiredViewAsType(source, R.id.linear_min_number, "field 'linearMinNumber'", LinearLayout.class);
        target.linearMaxNumber = Utils.findRequiredViewAsType(source, R.id.linear_max_number, "field 'linearMaxNumber'", LinearLayout.class);
        target.linearPromotion = Utils.findRequiredViewAsType(source, R.id.linear_promotion, "field 'linearPromotion'", LinearLayout.class);
        target.editMinNumber = Utils.findRequiredViewAsType(source, R.id.edit_min_number, "field 'editMinNumber'", EditText.class);
        target.editMaxNumber = Utils.findRequiredViewAsType(source, R.id.edit_max_number, "field 'editMaxNumber'", EditText.class);
        target.tvInsuranceType = Utils.findRequiredViewAsType(source, R.id.tv_insurance_type, "field 'tvInsuranceType'", TextView.class);
        target.strokeRecycler = Utils.findRequiredViewAsType(source, R.id.stroke_recycler, "field 'strokeRecycler'", RecyclerView.class);
        target.tv_details = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tv_details'", TextView.class);
        // The release button is bound last; every field assigned in this constructor is set back
        // to null in unbind.
        target.btnRelease = Utils.findRequiredViewAsType(source, R.id.btn_release, "field 'btnRelease'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityReleaseEditFragment target = this.target;
        // unbind may run only once; it throws once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field releases the fragment's references to the inflated layout.
        target.mToolbar = null;
        target.frame_upload_image = null;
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
    }
}
