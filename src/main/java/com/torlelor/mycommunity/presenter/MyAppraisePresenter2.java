package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.MyAppraiseListView;

public class MyAppraisePresenter2 extends ErrorMessageMapper<MyAppraiseListView> {
    /**
     * token is shared by both requests. targetId feeds only the load and appraiseId only the
     * delete.
     */
    private String targetId, appraiseId, token;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        restartableFirst(1, () -> ApiClient.getInstance().findMyEvaluates(targetId, token), MyAppraiseListView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(2, () -> ApiClient.getInstance().deleteEvaluateById(appraiseId, token), MyAppraiseListView::deleteAppraise, (view, e) -> view.showError(getErrorMessage(e)));
    }

    /**
     * Fields are assigned before start(2) because the registered supplier reads appraiseId and
     * token only when it runs.
     */
    public void deleteAppraise(String appraiseId, String token) {
        this.token = token;
        this.appraiseId = appraiseId;
        start(2);
    }

    public void loadAppraise(String targetId, String token) {
        this.token = token;
        this.targetId = targetId;
        start(1);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Leaves the last token passed in on the shared ApiClient after teardown.
        ApiClient.getInstance().setToken(token);
    }
}
