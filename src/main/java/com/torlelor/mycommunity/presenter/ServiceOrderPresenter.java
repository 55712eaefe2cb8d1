package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.OrderDetailsView;

public class ServiceOrderPresenter extends ErrorMessageMapper<OrderDetailsView> {
    /**
     * All fields are public and read at fire time, so a direct write before a request changes what
     * is sent. serviceId and token feed both requests.
     */
    public String serviceId, goodsId, addressId, token, num;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        restartableFirst(1, () -> ApiClient.getInstance().findOrderProductsByGroupId(serviceId, goodsId, addressId, token), OrderDetailsView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(2, () -> ApiClient.getInstance().confirmService(serviceId, num, token), OrderDetailsView::getConfirmService, (view, e) -> view.showError(getErrorMessage(e)));
    }

    /**
     * Sets serviceId, num and token before start(2). goodsId and addressId are not used by this
     * request.
     */
    public void loadServiceOrderConfirm(String serviceId, String num, String token) {
        this.serviceId = serviceId;
        this.num = num;
        this.token = token;
        start(2);
    }

    public void loadServiceOrder(String serviceId, String goodsId, String addressId, String token) {
        this.serviceId = serviceId;
        this.goodsId = goodsId;
        this.addressId = addressId;
        this.token = token;
        start(1);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        ApiClient.getInstance().setToken(token);
    }
}
