package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.MyCommunityView;

public class MyCommunityPresenter extends ErrorMessageMapper<MyCommunityView> {
    /**
     * userId feeds all three requests and is overwritten by every public method. token is used
     * only by request 3 and stays null until loadApplyVerifyStatus runs.
     */
    private String userId, communityId, token;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        restartableFirst(1, () -> ApiClient.getInstance().findApplicationsByUserId(userId), MyCommunityView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(2, () -> ApiClient.getInstance().findApplicationById(communityId, userId), MyCommunityView::getApplicationRecord, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(3, () -> ApiClient.getInstance().findApplicationByUserId(token, userId), MyCommunityView::getApplyVerifyStatus, (view, e) -> view.showError(getErrorMessage(e)));
    }

    public void loadMyCommunity(String userId) {
        this.userId = userId;
        start(1);
    }

    /**
     * Both ids are stored before start(2) because the supplier reads them when the request
     * fires.
     */
    public void loadApplicationRecord(String communityId, String userId) {
        this.communityId = communityId;
        this.userId = userId;
        start(2);
    }

    public void loadApplyVerifyStatus(String token, String userId) {
        this.token = token;
        this.userId = userId;
        start(3);
    }

    @Override
    public void destroy(){
        super.destroy();
        ApiClient.getInstance().setToken(userId);
    }
}
