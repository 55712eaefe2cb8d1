package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.MyAppraiseListView;

public class MyAppraisePresenter2 extends ErrorMessageMapper<MyAppraiseListView> {
    /**
     * tag is shared by both requests. userId feeds only the load and appraiseId only the
     * delete.
     */
    private String userId, appraiseId, tag;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        restartableFirst(1, () -> ApiClient.getInstance().findMyEvaluates(userId, tag), MyAppraiseListView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(2, () -> ApiClient.getInstance().deleteEvaluateById(appraiseId, tag), MyAppraiseListView::deleteAppraise, (view, e) -> view.showError(getErrorMessage(e)));
    }

    /**
     * Fields are assigned before start(2) because the registered supplier reads appraiseId and
     * tag only when it runs.
     */
    public void deleteAppraise(String appraiseId, String tag) {
        this.tag = tag;
        this.appraiseId = appraiseId;
        start(2);
    }

    public void loadAppraise(String userId, String tag) {
        this.tag = tag;
        this.userId = userId;
        start(1);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Cancels the calls sent with the last tag passed in after teardown.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
