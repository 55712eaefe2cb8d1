package com.torlelor.mycommunity.activity;

import android.support.annotation.at;
import android.support.annotation.i;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.e_2;

import com.torlelor.mycommunity.R;
import com.torlelor.mylibrary.widget.ClearEditText;

public class ActivityCommitOrderActivity_ViewBinding implements Unbinder {
  private ActivityCommitOrderActivity target;

  @at
  public ActivityCommitOrderActivity_ViewBinding(ActivityCommitOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @at
  public ActivityCommitOrderActivity_ViewBinding(ActivityCommitOrderActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = e_2.b(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRightTextView = e_2.b(source, R.id.mRight_textView, "field 'mRightTextView'", TextView.class);
    target.mToolbar = e_2.b(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvTitle = e_2.b(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvActivityTime = e_2.b(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.tvEndTime = e_2.b(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvAddress = e_2.b(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.linearLookMap = e_2.b(source, R.id.linear_look_map, "field 'linearLookMap'", LinearLayout.class);
    target.editPhone = e_2.b(source, R.id.edit_phone, "field 'editPhone'", ClearEditText.class);
    target.ticketRecycler = e_2.b(source, R.id.ticket_recycler, "field 'ticketRecycler'", RecyclerView.class);
    target.addInsured = e_2.b(source, R.id.add_insured, "field 'addInsured'", LinearLayout.class);
    target.tvInsuredTip = e_2.b(source, R.id.tv_insured_tip, "field 'tvInsuredTip'", TextView.class);
    target.tvTotalPrice = e_2.b(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.btnConfirmOrder = e_2.b(source, R.id.btn_confirm_order, "field 'btnConfirmOrder'", Button.class);
  }

  @Override
  @i
  public void a() {
    ActivityCommitOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
