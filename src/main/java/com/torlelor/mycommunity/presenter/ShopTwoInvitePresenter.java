package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ShopTwoInviteView;

public class ShopTwoInvitePresenter extends ErrorMessageMapper<ShopTwoInviteView> {
    private String token;
    private String userId;
    private String shopId;
    private String phone;
    private String remark;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // userId is shared by both requests, so each public method replaces the value the other
        // sends.
        restartableFirst(1, () -> ApiClient.getInstance()
                .findAllMember(userId,shopId,remark,token), ShopTwoInviteView::getResult, (view, error) -> view.showError(getErrorMessage(error)));

        // Request 2 sends only userId, phone and token. shopId and remark are not read.
        restartableFirst(2, () -> ApiClient.getInstance()
                .saveInviteAssistant(userId,phone,token), ShopTwoInviteView::inviteShopTwoMember, (view, error) -> view.showError(getErrorMessage(error)));
    }

    public void loadShopTwoInvite(String userId, String shopId, String remark, String token) {
        this.userId = userId;
        this.shopId = shopId;
        this.remark = remark;
        this.token = token;
        start(1);
    }


    public void inviteShopTwoMember(String userId, String phone, String token) {
        this.userId = userId;
        this.phone = phone;
        this.token = token;

        start(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the last token to the shared ApiClient.
        ApiClient.getInstance().setToken(token);
    }
}
