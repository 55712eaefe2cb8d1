package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.MyCommunityView;

public class MyCommunityPresenter extends ErrorMessageMapper<MyCommunityView> {
    /**
     * tag feeds all three requests and is overwritten by every public method. userId is used
     * only by request 3 and stays null until loadApplyVerifyStatus runs.
     */
    private String tag, applicationId, userId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        restartableFirst(1, () -> ApiClient.getInstance().findApplicationsByUserId(tag), MyCommunityView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(2, () -> ApiClient.getInstance().findApplicationById(applicationId, tag), MyCommunityView::getApplicationRecord, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(3, () -> ApiClient.getInstance().findApplicationByUserId(userId, tag), MyCommunityView::getApplyVerifyStatus, (view, e) -> view.showError(getErrorMessage(e)));
    }

    public void loadMyCommunity(String tag) {
        this.tag = tag;
        start(1);
    }

    /**
     * applicationId and tag are stored before start(2) because the supplier reads them when the request
     * fires.
     */
    public void loadApplicationRecord(String applicationId, String tag) {
        this.applicationId = applicationId;
        this.tag = tag;
        start(2);
    }

    public void loadApplyVerifyStatus(String userId, String tag) {
        this.userId = userId;
        this.tag = tag;
        start(3);
    }

    @Override
    public void destroy(){
        super.destroy();
        ApiClient.getInstance().cancelRequests(tag);
    }
}
