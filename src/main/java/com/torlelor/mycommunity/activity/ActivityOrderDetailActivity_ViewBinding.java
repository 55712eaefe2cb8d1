/*
 * Connects each view field of ActivityOrderDetailActivity to the view with the matching id, and
 * can later clear them. ButterKnife.bind(this) in the activity reaches the one-argument
 * constructor, which searches the window's decor view; unbind then nulls every field and drops the
 * target, so a second call fails. The assignments write the activity's package-private @BindView
 * fields directly, so this list must match those fields one for one.
 */
package com.torlelor.mycommunity.activity;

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

public class ActivityOrderDetailActivity_ViewBinding implements Unbinder {
  private ActivityOrderDetailActivity target;

  /**
   * Uses the decor view as the search root, so setContentView must already have run, as it does in
   * onCreate before bind.
   */
  @UiThread
  public ActivityOrderDetailActivity_ViewBinding(ActivityOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityOrderDetailActivity_ViewBinding(ActivityOrderDetailActivity target,
      View source) {
    // Kept so unbind can reach the same activity later and tell whether it already ran.
    this.target = target;

    // Each lookup needs a view of that id and type inside source; a missing or mismatched view
    // stops binding with an error naming the quoted field, so layout ids and field types must stay
    // in step.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'mRightTextView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.imageCover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'imageCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRequestRefund = Utils.findRequiredViewAsType(source, R.id.tv_request_refund, "field 'tvRequestRefund'", TextView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.linearLookMap = Utils.findRequiredViewAsType(source, R.id.linear_look_map, "field 'linearLookMap'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.linearETicket = Utils.findRequiredViewAsType(source, R.id.linear_e_ticket, "field 'linearETicket'", LinearLayout.class);
    target.ticketRecyclerView = Utils.findRequiredViewAsType(source, R.id.tictet_recyclerView, "field 'ticketRecyclerView'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvSignUpInfo = Utils.findRequiredViewAsType(source, R.id.tv_sign_up_info, "field 'tvSignUpInfo'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.btnTicketInspection = Utils.findRequiredViewAsType(source, R.id.btn_ticket_inspection, "field 'btnTicketInspection'", Button.class);
  }

  /**
   * CallSuper makes any override of unbind call this version.
   */
  @CallSuper
  @Override
  public void unbind() {
    // Reading and clearing target before touching the fields makes a repeated unbind throw instead
    // of running twice.
    ActivityOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the activity holds no view references after unbinding.
    target.mToolbarTitle = null;
    target.mRightTextView = null;
    target.mToolbar = null;
    target.imageCover = null;
    target.tvTitle = null;
    target.tvRequestRefund = null;
    target.tvActivityTime = null;
    target.tvEndTime = null;
    target.tvAddress = null;
    target.linearLookMap = null;
    target.name = null;
    target.phone = null;
    target.linearETicket = null;
    target.ticketRecyclerView = null;
    target.tvPrice = null;
    target.tvOrderNumber = null;
    target.tvSignUpInfo = null;
    target.tvOrderTime = null;
    target.btnTicketInspection = null;
  }
}
