package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ShopTwoInviteView;

public class ShopTwoInvitePresenter extends ErrorMessageMapper<ShopTwoInviteView> {
    private String tag;
    private String groupId;
    private String isManager;
    private String userIds;
    private String key;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // groupId is shared by both requests, so each public method replaces the value the other
        // sends.
        restartableFirst(1, () -> ApiClient.getInstance()
                .findAllMember(groupId,isManager,key,tag), ShopTwoInviteView::getResult, (view, error) -> view.showError(getErrorMessage(error)));

        // Request 2 sends only groupId, userIds and tag. isManager and key are not read.
        restartableFirst(2, () -> ApiClient.getInstance()
                .saveInviteAssistant(groupId,userIds,tag), ShopTwoInviteView::inviteShopTwoMember, (view, error) -> view.showError(getErrorMessage(error)));
    }

    public void loadShopTwoInvite(String groupId, String isManager, String key, String tag) {
        this.groupId = groupId;
        this.isManager = isManager;
        this.key = key;
        this.tag = tag;
        start(1);
    }


    public void inviteShopTwoMember(String groupId, String userIds, String tag) {
        this.groupId = groupId;
        this.userIds = userIds;
        this.tag = tag;

        start(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the last tag to the shared ApiClient.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
