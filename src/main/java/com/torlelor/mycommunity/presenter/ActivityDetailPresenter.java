package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ActivityDetailParkView;

/**
 * Order detail (1) and ticket (2) share activityId, and park data (3) uses issuerId.
 */
public class ActivityDetailPresenter extends ErrorMessageMapper<ActivityDetailParkView> {

    private String activityId;
    private String tag;
    private String issuerId;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // The factories read the fields at start time, so every loader sets them before calling
        // start(id).
        restartableFirst(1, () -> ApiClient.getInstance().findActivityDetail(activityId, tag),
                ActivityDetailParkView::getResult, (view, message) -> view.showError(getErrorMessage(message)));

        restartableFirst(2, () -> ApiClient.getInstance().findActivityTicket(activityId, tag),
                ActivityDetailParkView::getActivityTicket, (view, message) -> view.showError(getErrorMessage(message)));

        restartableFirst(3, () -> ApiClient.getInstance().findChinnelsiteInfo(issuerId, tag),
                ActivityDetailParkView::getActivityDetailParkData, (view, message) -> view.showError(getErrorMessage(message)));


    }

    /**
     * 查询园区信息
     *
     * @param issuerId
     * @param tag
     */
    public void loadParkData(String issuerId, String tag) {
        this.issuerId = issuerId;
        this.tag = tag;
        start(3);
    }

    /**
     * 查询门票
     *
     * @param activityId
     * @param tag
     */
    public void loadTicket(String activityId, String tag) {
        // Also changes the activityId that restartable 1 reads, so a later restart of the detail
        // request uses this activity.
        this.activityId = activityId;
        this.tag = tag;
        start(2);
    }

    /**
     * 查询订单详情
     */
    public void loadDetail(String activityId, String tag) {
        this.activityId = activityId;
        this.tag = tag;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the tag from whichever loader ran last.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
