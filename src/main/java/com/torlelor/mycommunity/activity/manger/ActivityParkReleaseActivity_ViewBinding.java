/*
 * Looks up each view that ActivityParkReleaseActivity reads through its fields, stores it in that
 * field, and clears them all again on unbind. The one-argument constructor searches the activity's
 * window decor view, and the two-argument one searches any given root, so the layout must already
 * be in place under that root before either runs. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, so a missing id or a view of the wrong class fails at once with an
 * IllegalStateException that names the field.
 */
package com.torlelor.mycommunity.activity.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class ActivityParkReleaseActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which also marks the binding
   * as spent.
   */
  private ActivityParkReleaseActivity target;

  @UiThread
  public ActivityParkReleaseActivity_ViewBinding(ActivityParkReleaseActivity target) {
    // Delegates to the two-argument constructor with the decor view as root, since that view holds
    // every view of the content layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityParkReleaseActivity_ViewBinding(ActivityParkReleaseActivity target,
      View source) {
    this.target = target;

    // Each lookup finds the id under source, checks and casts it to the given class, and assigns
    // it; the quoted text only labels the error when the view is absent or of another class.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.imageCover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'imageCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.linearLookMap = Utils.findRequiredViewAsType(source, R.id.linear_look_map, "field 'linearLookMap'", LinearLayout.class);
    target.ticketRecycler = Utils.findRequiredViewAsType(source, R.id.ticket_recycler, "field 'ticketRecycler'", RecyclerView.class);
    target.tvInsuranceType = Utils.findRequiredViewAsType(source, R.id.tv_insurance_type, "field 'tvInsuranceType'", TextView.class);
    target.strokeRecycler = Utils.findRequiredViewAsType(source, R.id.stroke_recycler, "field 'strokeRecycler'", RecyclerView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.btnRelease = Utils.findRequiredViewAsType(source, R.id.btn_release, "field 'btnRelease'", Button.class);
    target.mImageIDBack = Utils.findRequiredViewAsType(source, R.id.image_ID_back, "field 'mImageIDBack'", ImageView.class);
    target.mImageIDFront = Utils.findRequiredViewAsType(source, R.id.image_ID_front, "field 'mImageIDFront'", ImageView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedscrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // These two fields use underscore names, and the description strings repeat them so an error
    // names the real field.
    target.rela_successfully_released = Utils.findRequiredViewAsType(source, R.id.rela_successfully_released, "field 'rela_successfully_released'", RelativeLayout.class);
    target.btn_view_event = Utils.findRequiredViewAsType(source, R.id.btn_view_event, "field 'btn_view_event'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityParkReleaseActivity target = this.target;
    // A second unbind call ends here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that afterwards this binding holds no reference to the
    // activity.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views; all nineteen fields
    // set in the constructor are cleared here, so a field added to one list must be added to the
    // other.
    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.imageCover = null;
    target.tvTitle = null;
    target.tvActivityTime = null;
    target.tvEndTime = null;
    target.tvAddress = null;
    target.linearLookMap = null;
    target.ticketRecycler = null;
    target.tvInsuranceType = null;
    target.strokeRecycler = null;
    target.tvDetails = null;
    target.btnRelease = null;
    target.mImageIDBack = null;
    target.mImageIDFront = null;
    target.nestedScrollView = null;
    target.rela_successfully_released = null;
    target.btn_view_event = null;
  }
}
