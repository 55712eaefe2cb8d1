package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.OrderPayView;

public class PayPresenter extends ErrorMessageMapper<OrderPayView> {
    /**
     * Every value, including price and realPrice, is kept as a string and passed to the API
     * as given. tag feeds all four requests.
     */
    private String tag, userId, merchantId, merchantName, price, realPrice, receivingAddress, consignee, consigneeMobile, orderAuxiliary, remark, orderId, payType, groupId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        restartableFirst(1, () -> ApiClient.getInstance().saveOrder(userId, merchantId, merchantName, price, realPrice, receivingAddress, consignee, consigneeMobile, orderAuxiliary, remark, tag), OrderPayView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(2, () -> ApiClient.getInstance().payByWeChat(orderId, payType, tag), OrderPayView::WXPay, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(3, () -> ApiClient.getInstance().payByAlipay(orderId, payType, tag), OrderPayView::zhiFuBaoPay, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(4, () -> ApiClient.getInstance().findAcceptNameByUId(groupId, tag), OrderPayView::orderPayGetReceiverInfo, (view, e) -> view.showError(getErrorMessage(e)));
    }

    public void loadReceiverInfo(String groupId, String tag) {
        this.tag = tag;
        this.groupId = groupId;
        start(4);
    }

    /**
     * orderId and payType are shared by the WeChat and Alipay requests, so either method
     * overwrites what the other would send.
     */
    public void payWithWechat(String orderId, String payType, String tag) {
        this.tag = tag;
        this.orderId = orderId;
        this.payType = payType;
        start(2);
    }

    public void payWithAlipay(String orderId, String payType, String tag) {
        this.tag = tag;
        this.orderId = orderId;
        this.payType = payType;
        start(3);
    }

    /**
     * All eleven values are stored before start(1) because the supplier reads them when it
     * fires. Only tag is shared with other requests.
     */
    public void createOrder(String userId, String merchantId, String merchantName, String price, String realPrice, String receivingAddress, String consignee, String consigneeMobile, String orderAuxiliary, String remark, String tag) {
        this.tag = tag;
        this.userId = userId;
        this.merchantId = merchantId;
        this.merchantName = merchantName;
        this.price = price;
        this.realPrice = realPrice;
        this.receivingAddress = receivingAddress;
        this.consignee = consignee;
        this.consigneeMobile = consigneeMobile;
        this.orderAuxiliary = orderAuxiliary;
        this.orderAuxiliary = orderAuxiliary;
        this.remark = remark;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().cancelRequests(tag);
    }
}
