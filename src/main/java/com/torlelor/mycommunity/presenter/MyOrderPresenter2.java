package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.MyOrderView;

public class MyOrderPresenter2 extends ErrorMessageMapper<MyOrderView> {
    private String tag, payAdminIds, payOrderId, orderId, adminIds, adminName, type;
    /**
     * pageNo and pageSize are ints, unlike the string fields, and stay 0 until loadOrders sets
     * them.
     */
    private int pageNo, pageSize;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Every supplier reads the fields when its request fires, so each public method assigns
        // its arguments first. orderId is shared by requests 3, 4 and 5, and tag by all
        // five.
        restartableFirst(1, () -> ApiClient.getInstance().findOrdersByUserId(type, pageNo, pageSize, tag), MyOrderView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(2, () -> ApiClient.getInstance().saveOrderRefund(payOrderId, payAdminIds, null, tag), MyOrderView::onRefundResult, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(3, () -> ApiClient.getInstance().cancelOrder(orderId, tag), MyOrderView::onDeleteOrderResult, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(4, () -> ApiClient.getInstance().deleteOrder(orderId, tag), MyOrderView::onConfirmReceipt, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(5, () -> ApiClient.getInstance().saveOrderRefund(orderId, adminIds,adminName,tag), MyOrderView::onCancelOrderResult, (view, e) -> view.showError(getErrorMessage(e)));
    }

    public void loadOrdersByStatus(String orderId, String adminIds, String adminName, String tag) {
        this.tag = tag;
        this.orderId = orderId;
        this.adminIds = adminIds;
        this.adminName = adminName;
        start(5);
    }

    public void loadOrdersByType(String orderId, String tag) {
        this.tag = tag;
        this.orderId = orderId;
        start(4);
    }

    public void loadOrderCount(String orderId, String tag) {
        this.tag = tag;
        this.orderId = orderId;
        start(3);
    }

    public void payOrder(String payOrderId, String payAdminIds, String tag) {
        this.tag = tag;
        this.payOrderId = payOrderId;
        this.payAdminIds = payAdminIds;
        start(2);
    }

    /**
     * Stores the type and the paging values before start(1). They remain in place for any later
     * request 1.
     */
    public void loadOrders(String type, int pageNo, int pageSize, String tag) {
        this.tag = tag;
        this.type = type;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        start(1);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // The calls sent with the last tag received are cancelled after super.onDestroy().
        ApiClient.getInstance().cancelRequests(tag);
    }
}
