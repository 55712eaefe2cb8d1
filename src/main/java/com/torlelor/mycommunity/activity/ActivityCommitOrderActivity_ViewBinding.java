/*
 * Connects the views of ActivityCommitOrderActivity's layout to its fields and releases them
 * again. The one-argument constructor looks views up under the window's decor view, the
 * two-argument one under any given root. Each lookup fails when a required id is missing or has
 * another type. unbind drops the activity reference and nulls every field, and it may run only
 * once.
 */
package com.torlelor.mycommunity.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;
import com.torlelor.mylibrary.widget.ClearEditText;

public class ActivityCommitOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ActivityCommitOrderActivity target;

  @UiThread
  public ActivityCommitOrderActivity_ViewBinding(ActivityCommitOrderActivity target) {
    // getDecorView is used here, so the activity's content view must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCommitOrderActivity_ViewBinding(ActivityCommitOrderActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is absent.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.mRight_textView, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.linearLookMap = Utils.findRequiredViewAsType(source, R.id.linear_look_map, "field 'linearLookMap'", LinearLayout.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", ClearEditText.class);
    target.ticketRecycler = Utils.findRequiredViewAsType(source, R.id.ticket_recycler, "field 'ticketRecycler'", RecyclerView.class);
    target.addInsured = Utils.findRequiredViewAsType(source, R.id.add_insured, "field 'addInsured'", LinearLayout.class);
    target.tvInsuredTip = Utils.findRequiredViewAsType(source, R.id.tv_insured_tip, "field 'tvInsuredTip'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.btnConfirmOrder = Utils.findRequiredViewAsType(source, R.id.btn_confirm_order, "field 'btnConfirmOrder'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCommitOrderActivity target = this.target;
    // A second call throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields in the activity throws NullPointerException.
    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.tvTitle = null;
    target.tvActivityTime = null;
    target.tvEndTime = null;
    target.tvAddress = null;
    target.linearLookMap = null;
    target.editPhone = null;
    target.ticketRecycler = null;
    target.addInsured = null;
    target.tvInsuredTip = null;
    target.tvTotalPrice = null;
    target.btnConfirmOrder = null;
  }
}
