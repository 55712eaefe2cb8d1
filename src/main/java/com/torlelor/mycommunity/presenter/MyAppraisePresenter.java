package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.bean.MyAppraiseNewResult;
import com.torlelor.mycommunity.view.MyAppraiseNewView;

import rx.Observable;

/**
 * Loads one page of appraisals. The four query values live in fields because the request factory
 * takes no arguments.
 */
public class MyAppraisePresenter extends ErrorMessageMapper<MyAppraiseNewView>{
    private String token;
    private String communityId;
    private String pageIndex;
    private String pageSize;

    @Override
    protected void onCreate(Bundle eventArgs) {
        super.onCreate(eventArgs);
        restartableFirst(1,
                this::loadAppraise,
                (view, data) -> view.getResult(data),
                (view, data) -> view.showError(getErrorMessage(data)));
    }

    /**
     * Assign the fields before start(1), since loadAppraise() reads them when the request
     * runs.
     */
    public void loadMyAppraise(String communityId, String pageIndex, String pageSize, String token) {
        this.token = token;
        this.communityId = communityId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        start(1);
    }

    private Observable<MyAppraiseNewResult> loadAppraise() {
        return ApiClient.getInstance().findProductEvaluates(communityId,pageIndex,pageSize,token);
    }

    /**
     * The token handed to ApiClient comes from the latest loadMyAppraise call, or is null if none
     * was made.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().setToken(token);
    }
}
