package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.CommunityChangeView;

public class CommunityManagerPresenter extends ErrorMessageMapper<CommunityChangeView> {
    /**
     * token is shared by both requests. Each public method overwrites it, so the last token given
     * is used by any later request and is pushed to ApiClient on destroy.
     */
    private String token, communityId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        restartableFirst(1, () -> ApiClient.getInstance().findGroupByUserId(token), CommunityChangeView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(2, () -> ApiClient.getInstance().updateManageGroup(communityId, token), CommunityChangeView::noticeManagerChangeCommunity, (view, e) -> view.showError(getErrorMessage(e)));
    }

    public void loadCommunityInfo(String token) {
        this.token = token;
        start(1);
    }

    public void changeManager(String communityId, String token) {
        this.token = token;
        this.communityId = communityId;
        start(2);
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        ApiClient.getInstance().setToken(token);
    }
}
