package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.OrderPayView;

/**
 * Runs the order-then-pay flow. Request 1 places the order, then request 2 or 3 starts a WeChat or
 * Alipay payment for an order number.
 */
public class OrderPayPresenter extends ErrorMessageMapper<OrderPayView> {
    private String userId, activityId, totalPrice, couponCode, payPrice, phone, activitySignDetail, groupId, tag,orderNo,payChannel;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // Request ids must match the ids given to startRequest below. Each supplier reads the
        // fields when it runs, so the request methods set them before starting.
        restartableFirst(1,
                () -> ApiClient.getInstance().signActivity(userId, activityId, totalPrice, couponCode, payPrice, phone, activitySignDetail, groupId, tag),
                OrderPayView::getResult,
                (OrderPayView m, Throwable error) -> m.showError(getErrorMessage(error)));

        restartableFirst(2,
                () -> ApiClient.getInstance().payActivityByWeChat(orderNo, payChannel, tag),
                OrderPayView::WXPay,
                (OrderPayView m, Throwable error) -> m.showError(getErrorMessage(error)));

        restartableFirst(3,
                () -> ApiClient.getInstance().payActivityByAlipay(orderNo, payChannel, tag),
                OrderPayView::zhiFuBaoPay,
                (OrderPayView m, Throwable error) -> m.showError(getErrorMessage(error)));


    }


    /**
     * Overwrites the shared tag, so a later order request also uses this one.
     */
    public void requestWeChatPay(String orderNo, String payChannel, String tag) {
        this.tag = tag;
        this.orderNo = orderNo;
        this.payChannel = payChannel;
        start(2);
    }

    public void requestAlipay(String orderNo, String payChannel, String tag) {
        this.tag = tag;
        this.orderNo = orderNo;
        this.payChannel = payChannel;
        start(3);
    }

    public void requestOrderPay(String userId, String activityId, String totalPrice, String couponCode,
                                String payPrice , String phone, String activitySignDetail, String groupId, String tag) {
        this.tag = tag;
        this.userId = userId;
        this.activityId = activityId;
        this.totalPrice = totalPrice;
        this.couponCode = couponCode;
        this.payPrice = payPrice;
        this.phone = phone;
        this.activitySignDetail = activitySignDetail;
        this.groupId = groupId;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the calls sent with the last tag given to any request. It is null if no request
        // method ran.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
