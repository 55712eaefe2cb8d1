package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.TodayDeliveredView;

public class DeliveryPresenter extends ErrorMessageMapper<TodayDeliveredView> {
    /**
     * storeId and token feed both requests, while orderId is read only by request 2.
     */
    private String storeId, orderId, token;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(1,
                () -> ApiClient.getInstance().findUnreceivedProductOrderByTime(storeId, token),
                TodayDeliveredView::getResult,
                (TodayDeliveredView m, Throwable error) -> m.showError(getErrorMessage(error)));
        restartableFirst(2,
                () -> ApiClient.getInstance().confirmService(storeId, orderId, token),
                TodayDeliveredView::getConfirmService,
                (TodayDeliveredView m, Throwable error) -> m.showError(getErrorMessage(error)));
    }

    public void requestConfirmService(String storeId, String orderId, String token) {
        this.storeId = storeId;
        this.orderId = orderId;
        this.token = token;
        start(2);
    }

    /**
     * Leaves orderId as an earlier confirm call set it, since request 1 does not read it.
     */
    public void requestTodayDelivered(String storeId, String token) {
        this.token = token;
        this.storeId = storeId;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Returns the token of whichever request ran last, or null if none ran.
        ApiClient.getInstance().setToken(token);
    }
}
