/*
 * Binds the fragment's view fields to views in an inflated layout and releases them again. The
 * constructor looks up each required id in the source view and assigns it to the matching field of
 * the target. unbind nulls those same fields and drops the target reference, so it works once per
 * binding.
 */
package com.torlelor.mycommunity.fragment.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class ActivityReleaseParkEditFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is set to null by unbind to show the bindings are
   * cleared.
   */
  private ActivityReleaseParkEditFragment target;

  @UiThread
  public ActivityReleaseParkEditFragment_ViewBinding(ActivityReleaseParkEditFragment target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist with the given type; the quoted field name is used in
    // the error when it does not.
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
  }

  @CallSuper
  @Override
  public void unbind() {
    ActivityReleaseParkEditFragment target = this.target;
    // A second call finds the target already cleared and throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields the constructor set, so the fragment keeps no references to views
    // after unbinding.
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
  }
}
