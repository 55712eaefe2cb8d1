package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ActivityDetailParkView;

/**
 * Order detail (1) and ticket (2) share orderId, and park data (3) uses activityId.
 */
public class ActivityDetailPresenter extends ErrorMessageMapper<ActivityDetailParkView> {

    private String orderId;
    private String tag;
    private String activityId;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // The factories read the fields at start time, so every loader sets them before calling
        // start(id).
        restartableFirst(1, () -> ApiClient.getInstance().findActivityDetail(orderId, tag),
                ActivityDetailParkView::getResult, (view, message) -> view.showError(getErrorMessage(message)));

        restartableFirst(2, () -> ApiClient.getInstance().findActivityTicket(orderId, tag),
                ActivityDetailParkView::getActivityTicket, (view, message) -> view.showError(getErrorMessage(message)));

        restartableFirst(3, () -> ApiClient.getInstance().findChinnelsiteInfo(activityId, tag),
                ActivityDetailParkView::getActivityDetailParkData, (view, message) -> view.showError(getErrorMessage(message)));


    }

    /**
     * 查询园区信息
     *
     * @param activityId
     * @param tag
     */
    public void loadParkData(String activityId, String tag) {
        this.activityId = activityId;
        this.tag = tag;
        start(3);
    }

    /**
     * 查询门票
     *
     * @param orderId
     * @param tag
     */
    public void loadTicket(String orderId, String tag) {
        // Also changes the orderId that restartable 1 reads, so a later restart of the detail
        // request uses this order.
        this.orderId = orderId;
        this.tag = tag;
        start(2);
    }

    /**
     * 查询订单详情
     */
    public void loadDetail(String orderId, String tag) {
        this.orderId = orderId;
        this.tag = tag;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the tag from whichever loader ran last.
        ApiClient.getInstance().setToken(tag);
    }
}
