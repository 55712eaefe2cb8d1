package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ActivityOrderDetailView;

/**
 * Order detail (1), sign-up info (2) and consume confirmation (3) all read the shared orderNo
 * field.
 */
public class ActivitySignUpPresenter extends ErrorMessageMapper<ActivityOrderDetailView> {

    private String activityId;
    private String orderNo;
    private String tag;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(1, () -> ApiClient.getInstance().findActivityInfo(activityId, orderNo, tag),
                ActivityOrderDetailView::getResult, (view, message) -> view.showError(getErrorMessage(message)));
        // Requests 2 and 3 send only orderNo. Only request 1 uses activityId.
        restartableFirst(2, () -> ApiClient.getInstance().findSignDetailByOrderNo(orderNo, tag),
                ActivityOrderDetailView::getActivitySignUpInfo, (view, message) -> view.showError(getErrorMessage(message)));
        restartableFirst(3, () -> ApiClient.getInstance().consumeActivityOrder(orderNo, tag),
                ActivityOrderDetailView::mangerConsumeConfirm, (view, message) -> view.showError(getErrorMessage(message)));

    }

    /**
     * 核销确认
     *
     * @param orderNo
     * @param tag
     */
    public void confirmConsume(String orderNo, String tag) {
        // Overwrites orderNo, so any later restart of request 1 or 2 uses this value.
        this.tag = tag;
        this.orderNo = orderNo;
        start(3);
    }

    /**
     * 查询报名信息
     *
     * @param orderNo
     * @param tag
     */
    public void loadSignUpInfo(String orderNo, String tag) {
        this.tag = tag;
        this.orderNo = orderNo;
        start(2);
    }

    /**
     * 查询订单详情
     *
     * @param activityId
     * @param orderNo
     * @param tag
     */
    public void loadOrderDetail(String activityId, String orderNo, String tag) {
        this.tag = tag;
        this.activityId = activityId;
        this.orderNo = orderNo;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Receives the tag of whichever public method ran last.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
