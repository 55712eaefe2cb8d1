/*
 * Presenter for an activity detail screen that runs six keyed server requests through ApiClient
 * and sends each result to its own ActivityDetailView callback, while every failure goes through
 * getErrorMessage to showError. Each public method stores its arguments in fields and then calls
 * start with an id. The no-argument factory registered under that id in onCreate reads those
 * fields to build its Observable. Because activityId and tag are shared by several requests, a
 * request sends whatever the most recent public call stored.
 */
package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.bean.ActivityAppraiseBean;
import com.torlelor.mycommunity.bean.ActivityDetailBean;
import com.torlelor.mycommunity.bean.ActivityDetailParkDataResult;
import com.torlelor.mycommunity.bean.ActivitySignUpBean;
import com.torlelor.mycommunity.bean.ActivityTicketBean;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.view.ActivityDetailView;

import rx.Observable;

public class ActivityDetailPresenter2 extends ErrorMessageMapper<ActivityDetailView> {
    /**
     * Written by four public methods (ids 1 to 4), so each of those requests sends the activityId
     * from whichever of them ran last.
     */
    private String activityId;
    private String pageIndex;
    private String pageSize;
    private String type;
    /**
     * Every public method overwrites tag, and onDestroy uses the same field, so it sees only the
     * tag from the latest call.
     */
    private String tag;
    private String issuerId;
    private String isShow;
    private String evaluationId;

    @Override
    protected void onCreate(Bundle eventArgs) {
        super.onCreate(eventArgs);
        // Each id pairs a factory with a result callback and the shared error path. The number a
        // public method passes to start must match the id registered here, or a different request
        // runs.
        restartableFirst(1,
                this::loadActivityDetail,
                (view, data) -> view.getResult(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(2,
                this::loadActivityTicket,
                (view, data) -> view.getActivityTicket(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(3,
                this::loadSignUpData,
                (view, data) -> view.getActivitySignUpData(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(4,
                this::loadActivityAppraise,
                (view, data) -> view.getActivityAppraise(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(5,
                this::loadParkData,
                (view, data) -> view.getActivityDetailParkData(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        // Request 6 sends updateEvaluation and hands its CommonResult to setAppraiseVisible.
        restartableFirst(6,
                this::updateAppraiseVisible,
                (view, data) -> view. setAppraiseVisible(data),
                (view, data) -> view.showError(getErrorMessage(data)));
    }

    /**
     * Reads isShow and evaluationId, which stay null until updateAppraiseVisible(String,
     * String, String) has run.
     */
    private Observable<CommonResult> updateAppraiseVisible() {
        return ApiClient.getInstance().updateEvaluation(isShow, evaluationId, tag);
    }

    public void updateAppraiseVisible(String isShow, String evaluationId, String tag) {
        this.isShow = isShow;
        this.evaluationId = evaluationId;
        this.tag = tag;
        // start(6) comes after the three assignments so the factory reads the values just stored,
        // not earlier ones.
        start(6);
    }

    /**
     * issuerId is read only by request 5.
     */
    public void loadParkData(String issuerId, String tag) {
        this.issuerId = issuerId;
        this.tag = tag;
        start(5);
    }

    private Observable<ActivityDetailParkDataResult> loadParkData() {
        return ApiClient.getInstance().findChinnelsiteInfo(issuerId, tag);
    }

    /**
     * type, pageIndex and pageSize are read only by request 4 and are forwarded as strings with no
     * parsing or range check.
     */
    public void loadActivityAppraise(String activityId, String type, String pageIndex, String pageSize, String tag) {
        this.activityId = activityId;
        this.type = type;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.tag = tag;
        start(4);
    }

    private Observable<ActivityAppraiseBean> loadActivityAppraise() {
        return ApiClient.getInstance().findActivityEvaluation(activityId, type, pageIndex, pageSize, tag);
    }

    public void loadSignUpData(String activityId, String tag) {
        this.activityId = activityId;
        this.tag = tag;
        start(3);
    }

    private Observable<ActivitySignUpBean> loadSignUpData() {
        return ApiClient.getInstance().findAllApplicant(activityId, tag);
    }

    public void loadActivityTicket(String activityId, String tag) {
        this.activityId = activityId;
        this.tag = tag;
        start(2);
    }

    private Observable<ActivityTicketBean> loadActivityTicket() {
        return ApiClient.getInstance().findActivityTicket(activityId, tag);
    }

    /**
     * Sets only activityId and tag. The paging, issuer and evaluation fields keep earlier values,
     * and request 1 does not read them.
     */
    public void loadActivityDetail(String activityId, String tag) {
        this.activityId = activityId;
        this.tag = tag;
        start(1);
    }

    private Observable<ActivityDetailBean> loadActivityDetail() {
        return ApiClient.getInstance().findActivityDetail(activityId, tag);
    }

    /**
     * Runs the base cancellation, then passes the latest tag to ApiClient.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().cancelRequests(tag);
    }
}
