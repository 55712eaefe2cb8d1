/*
 * Drives an ActivityView through three restartable requests. Each public method stores its
 * arguments in fields and then calls start with one id, because each factory lambda reads those
 * fields only when it runs. Results go to getResult, onCommonResult or onCommonActionResult.
 * Errors go through getErrorMessage to showError.
 */
package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ActivityView;

/**
 * Activity list (1), refund (2) and order status update (3). Requests 2 and 3 share orderNo.
 */
public class ActivityInfoPresenter extends ErrorMessageMapper<ActivityView> {
    private String isFollow;

    private String pageNum;
    private String pageSize;

    private String orderNo;
    private String tag;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(1, () -> ApiClient.getInstance().findActivityList(isFollow, pageNum, pageSize, tag), ActivityView::getResult,
                (view, message) -> view.showError(getErrorMessage(message)));

        restartableFirst(2, () -> ApiClient.getInstance().saveActivityOrderRefund(orderNo, tag), ActivityView::onCommonResult,
                (view, message) -> view.showError(getErrorMessage(message)));

        restartableFirst(3, () -> ApiClient.getInstance().updateOrderStatus(orderNo, tag), ActivityView::onCommonActionResult,
                (view, message) -> view.showError(getErrorMessage(message)));
    }


    /**
     * Runs request 3, which calls updateOrderStatus with this orderNo.
     */
    public void loadSessions(String orderNo, String tag) {
        this.orderNo = orderNo;
        this.tag = tag;
        start(3);
    }

    /**
     * Runs request 2, which calls saveActivityOrderRefund with this orderNo.
     */
    public void loadAgenda(String orderNo, String tag) {
        this.orderNo = orderNo;
        this.tag = tag;
        start(2);
    }

    /**
     * Runs request 1. pageNum and pageSize are passed on to findActivityList as strings,
     * unchanged.
     */
    public void saveActivity(String isFollow, String pageNum, String pageSize, String tag) {
        this.isFollow = isFollow;
        this.tag = tag;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every method overwrites tag, so only the tag from the most recent call reaches
        // cancelRequests.
        ApiClient.getInstance().cancelRequests(tag);
    }

}
