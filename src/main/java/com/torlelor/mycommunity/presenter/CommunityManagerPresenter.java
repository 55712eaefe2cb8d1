package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.CommunityChangeView;

public class CommunityManagerPresenter extends ErrorMessageMapper<CommunityChangeView> {
    /**
     * tag is shared by both requests. Each public method overwrites it, so the last tag given
     * is used by any later request and is pushed to ApiClient on destroy.
     */
    private String tag, groupId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        restartableFirst(1, () -> ApiClient.getInstance().findGroupByUserId(tag), CommunityChangeView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(2, () -> ApiClient.getInstance().updateManageGroup(groupId, tag), CommunityChangeView::noticeManagerChangeCommunity, (view, e) -> view.showError(getErrorMessage(e)));
    }

    public void loadCommunityInfo(String tag) {
        this.tag = tag;
        start(1);
    }

    public void changeManager(String groupId, String tag) {
        this.tag = tag;
        this.groupId = groupId;
        start(2);
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        ApiClient.getInstance().cancelRequests(tag);
    }
}
