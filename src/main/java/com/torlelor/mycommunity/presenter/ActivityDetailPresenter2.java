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

/**
 * Six requests for the activity screen. Requests 1 to 4 all read activityId, so starting one
 * overwrites the id the others send.
 */
public class ActivityDetailPresenter2 extends ErrorMessageMapper<ActivityDetailView> {
    private String activityId;
    private String pageIndex;
    private String pageSize;
    private String userId;
    private String token;
    private String parkId;
    private String visibility;
    private String appraiseFlag;

    @Override
    protected void onCreate(Bundle eventArgs) {
        super.onCreate(eventArgs);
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
        restartableFirst(6,
                this::updateAppraiseVisible,
                (view, data) -> view. setAppraiseVisible(data),
                (view, data) -> view.showError(getErrorMessage(data)));
    }

    /**
     * Reads visibility and appraiseFlag, which stay null until updateAppraiseVisible(String,
     * String, String) has run.
     */
    private Observable<CommonResult> updateAppraiseVisible() {
        return ApiClient.getInstance().updateEvaluation(visibility, appraiseFlag, token);
    }

    /**
     * id goes to visibility and s to appraiseFlag, and updateEvaluation receives them in that
     * order.
     */
    public void updateAppraiseVisible(String id, String s, String token) {
        this.visibility = id;
        appraiseFlag = s;
        this.token = token;
        start(6);
    }

    /**
     * parkId is read only by request 5.
     */
    public void loadParkData(String id, String token) {
        parkId = id;
        this.token = token;
        start(5);
    }

    private Observable<ActivityDetailParkDataResult> loadParkData() {
        return ApiClient.getInstance().findChinnelsiteInfo(parkId, token);
    }

    /**
     * Arguments map by position: s to activityId, id to userId, smallChar to pageIndex, then
     * pageSize. All of them stay strings.
     */
    public void loadActivityAppraise(String s, String id, String smallChar, String pageSize, String token) {
        this.activityId = s;
        this.userId = id;
        this.pageIndex = smallChar;
        this.pageSize = pageSize;
        this.token = token;
        start(4);
    }

    private Observable<ActivityAppraiseBean> loadActivityAppraise() {
        return ApiClient.getInstance().findActivityEvaluation(activityId, userId, pageIndex, pageSize, token);
    }

    public void loadSignUpData(String s, String token) {
        this.activityId = s;
        this.token = token;
        start(3);
    }

    private Observable<ActivitySignUpBean> loadSignUpData() {
        return ApiClient.getInstance().findAllApplicant(activityId, token);
    }

    public void loadActivityTicket(String shopId, String token) {
        this.activityId = shopId;
        this.token = token;
        start(2);
    }

    private Observable<ActivityTicketBean> loadActivityTicket() {
        return ApiClient.getInstance().findActivityTicket(activityId, token);
    }

    public void loadActivityDetail(String s, String token) {
        activityId = s;
        this.token = token;
        start(1);
    }

    private Observable<ActivityDetailBean> loadActivityDetail() {
        return ApiClient.getInstance().findActivityDetail(activityId, token);
    }

    /**
     * Runs the base cancellation, then passes the latest token to ApiClient.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().setToken(token);
    }
}
