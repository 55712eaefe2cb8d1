package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ShopTwoReceiptView;

public class ShopTwoDetailPresenter extends ErrorMessageMapper<ShopTwoReceiptView> {
    private String token;
    private String orderId;
    private String trackingNumber;
    private String remark;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Requests 1 and 2 send the same three fields through different API calls. Request 3 sends
        // no remark.
        restartableFirst(1, () -> ApiClient.getInstance()
                .findConsigneeNew(orderId,trackingNumber,remark,token), ShopTwoReceiptView::getResult, (view, error) -> view.showError(getErrorMessage(error)));
        restartableFirst(2, () -> ApiClient.getInstance()
                .findSenderNew(orderId,trackingNumber,remark,token), ShopTwoReceiptView::onDeliveryResult, (view, error) -> view.showError(getErrorMessage(error)));
        restartableFirst(3, () -> ApiClient.getInstance()
                .deleteInviteAssistant(orderId,trackingNumber,token), ShopTwoReceiptView::onCommonResult, (view, error) -> view.showError(getErrorMessage(error)));
    }

    /**
     * Leaves remark unchanged, because request 3, deleteInviteAssistant, does not read it.
     */
    public void loadShopTwoReceipt(String orderId, String trackingNumber, String token) {
        this.token = token;
        this.orderId = orderId;
        this.trackingNumber = trackingNumber;
        start(3);
    }

    /**
     * Starts request 2, which reports through onDeliveryResult rather than getResult.
     */
    public void loadShopTwoDelivery(String orderId, String trackingNumber, String remark, String token) {
        this.token = token;
        this.orderId = orderId;
        this.trackingNumber = trackingNumber;
        this.remark = remark;
        start(2);
    }

    public void loadShopTwoDetail(String orderId, String trackingNumber, String remark, String token) {
        this.token = token;
        this.orderId = orderId;
        this.trackingNumber = trackingNumber;
        this.remark = remark;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the last token to the shared ApiClient.
        ApiClient.getInstance().setToken(token);
    }
}
