package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.TodayDeliveredView;

public class DeliveryPresenter extends ErrorMessageMapper<TodayDeliveredView> {
    /**
     * groupId and tag feed both requests, while productId is read only by request 2.
     */
    private String groupId, productId, tag;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(1,
                () -> ApiClient.getInstance().findUnreceivedProductOrderByTime(groupId, tag),
                TodayDeliveredView::getResult,
                (TodayDeliveredView m, Throwable error) -> m.showError(getErrorMessage(error)));
        restartableFirst(2,
                () -> ApiClient.getInstance().confirmService(groupId, productId, tag),
                TodayDeliveredView::getConfirmService,
                (TodayDeliveredView m, Throwable error) -> m.showError(getErrorMessage(error)));
    }

    public void requestConfirmService(String groupId, String productId, String tag) {
        this.groupId = groupId;
        this.productId = productId;
        this.tag = tag;
        start(2);
    }

    /**
     * Leaves productId as an earlier confirm call set it, since request 1 does not read it.
     */
    public void requestTodayDelivered(String groupId, String tag) {
        this.tag = tag;
        this.groupId = groupId;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by the tag of whichever request ran last, or null if none ran.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
