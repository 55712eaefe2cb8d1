/*
 * Binds nineteen views of ActivityParkDetailActivity's layout into its fields and clears them on
 * unbind. The two-argument constructor searches the source view for each id and fails with an
 * exception naming the field when a view is missing or of another type, so every id here must
 * exist in the layout set before binding. unbind() nulls the target reference first and then every
 * bound field; a second call throws because the reference is already gone.
 */
package com.torlelor.mycommunity.activity.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.widget.PlayVideoWebView;

public class ActivityParkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null so a repeated call is detected.
   */
  private ActivityParkDetailActivity target;

  @UiThread
  public ActivityParkDetailActivity_ViewBinding(ActivityParkDetailActivity target) {
    // The decor view is the search root, so binding must come after setContentView, as the
    // activity's onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityParkDetailActivity_ViewBinding(ActivityParkDetailActivity target, View source) {
    // Each lookup casts to the type of the target field; a layout view of another class makes the
    // lookup fail rather than assign.
    this.target = target;

    target.imageCover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'imageCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvCallPhone is bound as an ImageView, the type it is declared with in the activity.
    target.tvCallPhone = Utils.findRequiredViewAsType(source, R.id.tv_call_phone, "field 'tvCallPhone'", ImageView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.linearLookMap = Utils.findRequiredViewAsType(source, R.id.linear_look_map, "field 'linearLookMap'", LinearLayout.class);
    target.mTicketRecycler = Utils.findRequiredViewAsType(source, R.id.ticket_recycler, "field 'mTicketRecycler'", RecyclerView.class);
    target.parkImage = Utils.findRequiredViewAsType(source, R.id.park_image, "field 'parkImage'", ImageView.class);
    target.parkName = Utils.findRequiredViewAsType(source, R.id.park_name, "field 'parkName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.mRelativePark = Utils.findRequiredViewAsType(source, R.id.relative_park, "field 'mRelativePark'", RelativeLayout.class);
    // The content web view is bound as the custom PlayVideoWebView, whose fullscreen listener the
    // activity registers.
    target.mContentWebView = Utils.findRequiredViewAsType(source, R.id.content_webView, "field 'mContentWebView'", PlayVideoWebView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.linear_toolbar = Utils.findRequiredViewAsType(source, R.id.linear_toolbar, "field 'linear_toolbar'", LinearLayout.class);
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.btnGrabOrder = Utils.findRequiredViewAsType(source, R.id.btn_grab_order, "field 'btnGrabOrder'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityParkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields, so any later unbind() hits the check
    // above.
    this.target = null;

    // After this the activity's bound fields are null, so listeners or callbacks that touch them
    // later would throw NullPointerException.
    target.imageCover = null;
    target.tvTitle = null;
    target.tvCallPhone = null;
    target.tvActivityTime = null;
    target.tvEndTime = null;
    target.tvAddress = null;
    target.linearLookMap = null;
    target.mTicketRecycler = null;
    target.parkImage = null;
    target.parkName = null;
    target.ratingBar = null;
    target.tvScore = null;
    target.mRelativePark = null;
    target.mContentWebView = null;
    target.mNestedScrollView = null;
    target.toolbarTitle = null;
    target.linear_toolbar = null;
    target.imageBack = null;
    target.btnGrabOrder = null;
  }
}
