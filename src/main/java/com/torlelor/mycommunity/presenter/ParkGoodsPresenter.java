/*
 * Sends one of three server calls for a park and group, and hands each answer to its own
 * CancelDeliveryView callback. Each failure goes through getErrorMessage and then showError.
 * onCreate registers the calls under ids 1 to 3, and each public start method stores its arguments
 * in the shared fields before starting one id. The lambdas read those fields when they run, not
 * when they are registered, so the fields must be assigned before start. onDestroy then cancels by
 * the stored tag.
 */
package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.CancelDeliveryView;

/**
 * All three requests share one parkId, groupId and tag set. Each start method overwrites all
 * three before firing its own id.
 */
public class ParkGoodsPresenter extends ErrorMessageMapper<CancelDeliveryView> {
    private String parkId, groupId, tag;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(1,
                () -> ApiClient.getInstance().saveCGCR(parkId, groupId,  tag),
                CancelDeliveryView::getResult,
                (CancelDeliveryView m, Throwable error) -> m.showError(getErrorMessage(error)));
        restartableFirst(2,
                () -> ApiClient.getInstance().deleteCGCR(parkId, groupId,  tag),
                CancelDeliveryView::cancelApplyDelivery,
                (CancelDeliveryView m, Throwable error) -> m.showError(getErrorMessage(error)));
        restartableFirst(3,
                () -> ApiClient.getInstance().saveChannelsiteProducts(parkId, groupId,  tag),
                CancelDeliveryView::recommendAllParkGoods,
                (CancelDeliveryView m, Throwable error) -> m.showError(getErrorMessage(error)));
    }

    /**
     * Starts id 3, saveChannelsiteProducts, whose answer goes to recommendAllParkGoods.
     */
    public void startRecommendAll(String parkId, String groupId, String tag) {
        this.parkId = parkId;
        this.groupId = groupId;
        this.tag = tag;
        start(3);
    }

    /**
     * Starts id 2, deleteCGCR, whose answer goes to cancelApplyDelivery.
     */
    public void startCancelApplyDelivery(String parkId, String groupId, String tag) {
        this.parkId = parkId;
        this.groupId = groupId;
        this.tag = tag;
        start(2);
    }

    /**
     * Starts id 1, saveCGCR, whose answer goes to getResult.
     */
    public void startGoodsQuery(String parkId, String groupId, String tag) {
        this.parkId = parkId;
        this.groupId = groupId;
        this.tag = tag;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the calls sent with the last tag from any of the three calls.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
