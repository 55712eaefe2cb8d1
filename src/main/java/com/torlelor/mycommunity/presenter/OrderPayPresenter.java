package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.OrderPayView;

/**
 * Runs the order-then-pay flow. Request 1 places the order, then request 2 or 3 starts a WeChat or
 * Alipay payment for a prepay id.
 */
public class OrderPayPresenter extends ErrorMessageMapper<OrderPayView> {
    private String orderId, goodsId, addressId, shopId, couponId, count, remark, payAmount, token,prepayId,payChannel;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // Request ids must match the ids given to startRequest below. Each supplier reads the
        // fields when it runs, so the request methods set them before starting.
        restartableFirst(1,
                () -> ApiClient.getInstance().signActivity(orderId, goodsId, addressId, shopId, couponId, count, remark, payAmount, token),
                OrderPayView::getResult,
                (OrderPayView m, Throwable error) -> m.showError(getErrorMessage(error)));

        restartableFirst(2,
                () -> ApiClient.getInstance().payActivityByWeChat(prepayId, payChannel, token),
                OrderPayView::WXPay,
                (OrderPayView m, Throwable error) -> m.showError(getErrorMessage(error)));

        restartableFirst(3,
                () -> ApiClient.getInstance().payActivityByAlipay(prepayId, payChannel, token),
                OrderPayView::zhiFuBaoPay,
                (OrderPayView m, Throwable error) -> m.showError(getErrorMessage(error)));


    }


    /**
     * Overwrites the shared token, so a later order request also uses this one.
     */
    public void requestWeChatPay(String prepayId, String payChannel, String token) {
        this.token = token;
        this.prepayId = prepayId;
        this.payChannel = payChannel;
        start(2);
    }

    public void requestAlipay(String prepayId, String payChannel, String token) {
        this.token = token;
        this.prepayId = prepayId;
        this.payChannel = payChannel;
        start(3);
    }

    public void requestOrderPay(String orderId, String goodsId, String addressId, String shopId,
                                String couponId , String count, String remark, String payAmount, String token) {
        this.token = token;
        this.orderId = orderId;
        this.goodsId = goodsId;
        this.addressId = addressId;
        this.shopId = shopId;
        this.couponId = couponId;
        this.count = count;
        this.remark = remark;
        this.payAmount = payAmount;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the last token given to any request back to ApiClient. It is null if no request
        // method ran.
        ApiClient.getInstance().setToken(token);
    }
}
