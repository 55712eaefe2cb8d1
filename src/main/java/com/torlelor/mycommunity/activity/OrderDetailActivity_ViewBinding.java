/*
 * Connects OrderDetailActivity's view fields to the views in its layout and clears them again. The
 * one-argument constructor searches from the activity window's decor view. The two-argument
 * constructor looks up each id under source and assigns it to the matching field, failing with the
 * quoted field description when a view is missing or has another type. unbind nulls every field
 * and rejects a second call.
 */
package com.torlelor.mycommunity.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelor.mycommunity.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private OrderDetailActivity target;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // The decor view is the window's root, so every view added by setContentView lies under
        // it. Binding therefore has to follow setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception mentioning the quoted field description if the id is
        // absent under source or the view is not of the expected class. The description string
        // exists only for that message.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_textview, "field 'mRightTextView'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'mTvReceiver'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
        target.mBtnCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'mBtnCopy'", Button.class);
        target.mTvCreationTime = Utils.findRequiredViewAsType(source, R.id.tv_creation_time, "field 'mTvCreationTime'", TextView.class);
        target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
        target.mTvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'mTvPayWay'", TextView.class);
        target.mTvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'mTvServiceTime'", TextView.class);
        target.mBtnContactPark = Utils.findRequiredViewAsType(source, R.id.btn_contact_park, "field 'mBtnContactPark'", Button.class);
        target.mBtnContactBuyer = Utils.findRequiredViewAsType(source, R.id.btn_contact_buyer, "field 'mBtnContactBuyer'", Button.class);
        target.mBtnAgreeRefund = Utils.findRequiredViewAsType(source, R.id.btn_agree_refund, "field 'mBtnAgreeRefund'", Button.class);
        target.mBtnUnAgreeRefund = Utils.findRequiredViewAsType(source, R.id.btn_unagree_refund, "field 'mBtnUnAgreeRefund'", Button.class);
        target.mBtnConfirmedDelivery = Utils.findRequiredViewAsType(source, R.id.btn_confirmed_delivery, "field 'mBtnConfirmedDelivery'", Button.class);
        target.iconLocation = Utils.findRequiredViewAsType(source, R.id.icon_location, "field 'iconLocation'", ImageView.class);
        target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A second call throws instead of silently doing nothing, because target was cleared by
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means that even if a later line failed, a retry would
        // still be rejected.
        this.target = null;

        // Nulling the fields lets the activity drop its references to the views. Any code that
        // touches a field after unbind gets null.
        target.mToolbarTitle = null;
        target.mRightTextView = null;
        target.mToolbar = null;
        target.mTvStatus = null;
        target.mTvReceiver = null;
        target.mTvPhone = null;
        target.mTvAddress = null;
        target.mRecyclerView = null;
        target.mTvOrderNumber = null;
        target.mBtnCopy = null;
        target.mTvCreationTime = null;
        target.mTvPayTime = null;
        target.mTvPayWay = null;
        target.mTvServiceTime = null;
        target.mBtnContactPark = null;
        target.mBtnContactBuyer = null;
        target.mBtnAgreeRefund = null;
        target.mBtnUnAgreeRefund = null;
        target.mBtnConfirmedDelivery = null;
        target.iconLocation = null;
        target.tvOrderRemark = null;
    }
}
