package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.MyOrderView;

public class MyOrderPresenter2 extends ErrorMessageMapper<MyOrderView> {
    private String token, orderId, payType, orderStatus, shopId, orderType, keyword;
    /**
     * pageNo and pageSize are ints, unlike the string fields, and stay 0 until loadOrders sets
     * them.
     */
    private int pageNo, pageSize;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Every supplier reads the fields when its request fires, so each public method assigns
        // its arguments first. orderStatus is shared by requests 3, 4 and 5, and token by all
        // five.
        restartableFirst(1, () -> ApiClient.getInstance().findOrdersByUserId(keyword, pageNo, pageSize, token), MyOrderView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(2, () -> ApiClient.getInstance().saveOrderRefund(payType, orderId, null, token), MyOrderView::onRefundResult, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(3, () -> ApiClient.getInstance().cancelOrder(orderStatus, token), MyOrderView::onDeleteOrderResult, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(4, () -> ApiClient.getInstance().deleteOrder(orderStatus, token), MyOrderView::onConfirmReceipt, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(5, () -> ApiClient.getInstance().saveOrderRefund(orderStatus, shopId,orderType,token), MyOrderView::onCancelOrderResult, (view, e) -> view.showError(getErrorMessage(e)));
    }

    public void loadOrdersByStatus(String orderStatus, String shopId, String orderType, String token) {
        this.token = token;
        this.orderStatus = orderStatus;
        this.shopId = shopId;
        this.orderType = orderType;
        start(5);
    }

    public void loadOrdersByType(String orderStatus, String token) {
        this.token = token;
        this.orderStatus = orderStatus;
        start(4);
    }

    public void loadOrderCount(String orderStatus, String token) {
        this.token = token;
        this.orderStatus = orderStatus;
        start(3);
    }

    public void payOrder(String payType, String orderId, String token) {
        this.token = token;
        this.payType = payType;
        this.orderId = orderId;
        start(2);
    }

    /**
     * Stores the query and the paging values before start(1). They remain in place for any later
     * request 1.
     */
    public void loadOrders(String keyword, int pageNo, int pageSize, String token) {
        this.token = token;
        this.keyword = keyword;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        start(1);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // The last token received is written to the shared ApiClient after super.onDestroy().
        ApiClient.getInstance().setToken(token);
    }
}
