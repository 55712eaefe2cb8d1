package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.MyAppraiseResult;
import com.torlelor.mycommunity.view.MyAppraiseView;

import rx.Observable;

/**
 * Presenter with two requests. Each public method stores its arguments in fields and then starts
 * the request registered under a fixed id.
 */
public class AppraiseSubmitPresenter extends ErrorMessageMapper<MyAppraiseView> {
    private String orderId;
    private String appraiseId;
    private String score;
    private String content;
    private String picUrls;
    private String token;
    private String communityId;
    private String pageIndex;

    /**
     * The ids registered here must equal the numbers the public methods pass to startRequest.
     * Failures go through getErrorMessage before reaching the view.
     */
    @Override
    protected void onCreate(Bundle eventArgs) {
        super.onCreate(eventArgs);
        restartableFirst(1,
                this::submit,
                (view, data) -> view.getResult(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(2,
                this::loadAppraiseList,
                (view, data) -> {
                    view.onAppraiseDeleted(data);
                },
                (view, data) -> view.showError(getErrorMessage(data)));
    }

    public void loadAppraiseList(String communityId, String pageIndex, String token) {
        this.token = token;
        this.communityId = communityId;
        this.pageIndex = pageIndex;
        start(2);
    }

    private Observable<CommonResult> loadAppraiseList() {
        return ApiClient.getInstance().updateKindheartedManAnswer(communityId, pageIndex, token);
    }

    /**
     * All six values must be set before start(1), because submit() takes no arguments and
     * reads them from these fields.
     */
    public void submitAppraise(String orderId, String appraiseId, String score, String content, String picUrls, String token) {
        this.token = token;
        this.orderId = orderId;
        this.appraiseId = appraiseId;
        this.score = score;
        this.content = content;
        this.picUrls = picUrls;
        start(1);
    }

    private Observable<MyAppraiseResult> submit() {
        return ApiClient.getInstance().findGroupProductEvaluates(orderId, appraiseId, score, content, picUrls, token);
    }

    /**
     * Runs the base cancellation first, then gives ApiClient the token from the latest public
     * call. The token is null if no public call was made.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().setToken(token);
    }
}
