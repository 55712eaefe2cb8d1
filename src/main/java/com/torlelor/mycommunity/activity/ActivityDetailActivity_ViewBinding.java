/*
 * Binds the views of ActivityDetailActivity's layout to that activity's fields and clears them in
 * unbind. Lookups start at the decor view or at a given root. Each one fails for a required view
 * that is missing or of the wrong type. unbind may run once; later calls throw.
 */
package com.torlelor.mycommunity.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;
import com.torlelor.mycommunity.widget.PlayVideoWebView;
import com.torlelor.mylibrary.timeline.TimeLineView;

public class ActivityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; unbind sets it to null.
   */
  private ActivityDetailActivity target;

  @UiThread
  public ActivityDetailActivity_ViewBinding(ActivityDetailActivity target) {
    // Delegates with the decor view, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailActivity_ViewBinding(ActivityDetailActivity target, View source) {
    this.target = target;

    // Each call casts to the class given, so a layout view of another type makes the lookup fail
    // here rather than causing a cast error later in the activity.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imageCollect = Utils.findRequiredViewAsType(source, R.id.image_collect, "field 'imageCollect'", ImageView.class);
    target.imageShare = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'imageShare'", ImageView.class);
    target.linear_toolbar = Utils.findRequiredViewAsType(source, R.id.linear_toolbar, "field 'linear_toolbar'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.imageCover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'imageCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The field tvCallPhone is bound as an ImageView, so code using it must treat it as an image,
    // not as text.
    target.tvCallPhone = Utils.findRequiredViewAsType(source, R.id.tv_call_phone, "field 'tvCallPhone'", ImageView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.linearLookMap = Utils.findRequiredViewAsType(source, R.id.linear_look_map, "field 'linearLookMap'", LinearLayout.class);
    target.mTicketRecycler = Utils.findRequiredViewAsType(source, R.id.ticket_recycler, "field 'mTicketRecycler'", RecyclerView.class);
    target.mRegisteredRecycler = Utils.findRequiredViewAsType(source, R.id.registered_recycler, "field 'mRegisteredRecycler'", RecyclerView.class);
    target.mTimeLineView = Utils.findRequiredViewAsType(source, R.id.time_line_view, "field 'mTimeLineView'", TimeLineView.class);
    // Both content views are bound as PlayVideoWebView from this app's widget package, so the
    // layout must declare that class for both ids.
    target.mContentWebView = Utils.findRequiredViewAsType(source, R.id.content_webView, "field 'mContentWebView'", PlayVideoWebView.class);
    target.mContentParkWebView = Utils.findRequiredViewAsType(source, R.id.content_park_webView, "field 'mContentParkWebView'", PlayVideoWebView.class);
    target.mAppraiseRecycler = Utils.findRequiredViewAsType(source, R.id.appraise_recycler, "field 'mAppraiseRecycler'", RecyclerView.class);
    target.btnSignUp = Utils.findRequiredViewAsType(source, R.id.btn_signUp, "field 'btnSignUp'", Button.class);
    target.parkImage = Utils.findRequiredViewAsType(source, R.id.park_image, "field 'parkImage'", ImageView.class);
    target.parkName = Utils.findRequiredViewAsType(source, R.id.park_name, "field 'parkName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.mRelativePark = Utils.findRequiredViewAsType(source, R.id.relative_park, "field 'mRelativePark'", RelativeLayout.class);
    target.tvSignUpTip = Utils.findRequiredViewAsType(source, R.id.tv_sign_up_tip, "", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailActivity target = this.target;
    // Fails fast on a second unbind instead of clearing an activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding. Any later
    // access to them throws NullPointerException.
    target.imageBack = null;
    target.toolbarTitle = null;
    target.imageCollect = null;
    target.imageShare = null;
    target.linear_toolbar = null;
    target.mNestedScrollView = null;
    target.imageCover = null;
    target.tvTitle = null;
    target.tvCallPhone = null;
    target.tvActivityTime = null;
    target.tvEndTime = null;
    target.tvAddress = null;
    target.linearLookMap = null;
    target.mTicketRecycler = null;
    target.mRegisteredRecycler = null;
    target.mTimeLineView = null;
    target.mContentWebView = null;
    target.mContentParkWebView = null;
    target.mAppraiseRecycler = null;
    target.btnSignUp = null;
    target.parkImage = null;
    target.parkName = null;
    target.tvScore = null;
    target.mRelativePark = null;
    target.tvSignUpTip = null;
  }
}
