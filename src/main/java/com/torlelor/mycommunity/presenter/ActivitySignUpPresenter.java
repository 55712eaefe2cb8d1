package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ActivityOrderDetailView;

/**
 * Order detail (1), sign-up info (2) and consume confirmation (3) all read the shared activityId
 * field.
 */
public class ActivitySignUpPresenter extends ErrorMessageMapper<ActivityOrderDetailView> {

    private String orderId;
    private String activityId;
    private String tag;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(1, () -> ApiClient.getInstance().findActivityInfo(orderId, activityId, tag),
                ActivityOrderDetailView::getResult, (view, message) -> view.showError(getErrorMessage(message)));
        // Requests 2 and 3 send only activityId. Only request 1 uses orderId.
        restartableFirst(2, () -> ApiClient.getInstance().findSignDetailByOrderNo(activityId, tag),
                ActivityOrderDetailView::getActivitySignUpInfo, (view, message) -> view.showError(getErrorMessage(message)));
        restartableFirst(3, () -> ApiClient.getInstance().consumeActivityOrder(activityId, tag),
                ActivityOrderDetailView::mangerConsumeConfirm, (view, message) -> view.showError(getErrorMessage(message)));

    }

    /**
     * 核销确认
     *
     * @param activityId
     * @param tag
     */
    public void confirmConsume(String activityId, String tag) {
        // Overwrites activityId, so any later restart of request 1 or 2 uses this value.
        this.tag = tag;
        this.activityId = activityId;
        start(3);
    }

    /**
     * 查询报名信息
     *
     * @param activityId
     * @param tag
     */
    public void loadSignUpInfo(String activityId, String tag) {
        this.tag = tag;
        this.activityId = activityId;
        start(2);
    }

    /**
     * 查询订单详情
     *
     * @param orderId
     * @param activityId
     * @param tag
     */
    public void loadOrderDetail(String orderId, String activityId, String tag) {
        this.tag = tag;
        this.orderId = orderId;
        this.activityId = activityId;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Receives the tag of whichever public method ran last.
        ApiClient.getInstance().setToken(tag);
    }
}
