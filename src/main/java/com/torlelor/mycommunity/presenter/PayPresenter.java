package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.OrderPayView;

public class PayPresenter extends ErrorMessageMapper<OrderPayView> {
    /**
     * Every value, including price, freight and total, is kept as a string and passed to the API
     * as given. token feeds all four requests.
     */
    private String token, goodsId, num, addressId, couponId, remark, payType, price, freight, total, invoice, orderNo, payParam, receiverId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        restartableFirst(1, () -> ApiClient.getInstance().saveOrder(goodsId, num, addressId, couponId, remark, payType, price, freight, total, invoice, token), OrderPayView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(2, () -> ApiClient.getInstance().payByWeChat(orderNo, payParam, token), OrderPayView::WXPay, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(3, () -> ApiClient.getInstance().payByAlipay(orderNo, payParam, token), OrderPayView::zhiFuBaoPay, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(4, () -> ApiClient.getInstance().findAcceptNameByUId(receiverId, token), OrderPayView::orderPayGetReceiverInfo, (view, e) -> view.showError(getErrorMessage(e)));
    }

    public void loadReceiverInfo(String receiverId, String token) {
        this.token = token;
        this.receiverId = receiverId;
        start(4);
    }

    /**
     * orderNo and payParam are shared by the WeChat and Alipay requests, so either method
     * overwrites what the other would send.
     */
    public void payWithWechat(String orderNo, String payParam, String token) {
        this.token = token;
        this.orderNo = orderNo;
        this.payParam = payParam;
        start(2);
    }

    public void payWithAlipay(String orderNo, String payParam, String token) {
        this.token = token;
        this.orderNo = orderNo;
        this.payParam = payParam;
        start(3);
    }

    /**
     * All eleven values are stored before start(1) because the supplier reads them when it
     * fires. Only token is shared with other requests.
     */
    public void createOrder(String goodsId, String num, String addressId, String couponId, String remark, String payType, String price, String freight, String total, String invoice, String token) {
        this.token = token;
        this.goodsId = goodsId;
        this.num = num;
        this.addressId = addressId;
        this.couponId = couponId;
        this.remark = remark;
        this.payType = payType;
        this.price = price;
        this.freight = freight;
        this.total = total;
        this.total = total;
        this.invoice = invoice;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().setToken(token);
    }
}
