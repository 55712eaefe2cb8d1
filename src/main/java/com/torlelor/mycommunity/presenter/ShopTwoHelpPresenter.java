package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ShopTwoHelpView;

public class ShopTwoHelpPresenter extends ErrorMessageMapper<ShopTwoHelpView> {
    private String token;
    private String shopName;
    private String contactPhone;
    private String phone;
    private String userId;
    private String realName;
    private String idCardFront;
    private String idCardBack;
    private String bankAccount;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // shopName and contactPhone feed requests 1 and 3, and phone feeds 2 and 3, so calls
        // overwrite each other's values.
        restartableFirst(1, () -> ApiClient.getInstance()
                .findInviteAssistant(shopName, contactPhone, token), ShopTwoHelpView::getResult, (view, error) -> view.showError(getErrorMessage(error)));
        restartableFirst(2, () -> ApiClient.getInstance()
                .sendSms(phone, token), ShopTwoHelpView::getVerificationCode, (view, error) -> view.showError(getErrorMessage(error)));
        // updateInviteAssistant takes its arguments in this mixed order, and agreeBecomeShopTwo
        // mirrors it, so reorder both together.
        restartableFirst(3, () -> ApiClient.getInstance()
                .updateInviteAssistant(userId, contactPhone, shopName, realName, idCardFront, phone, idCardBack, bankAccount, token), ShopTwoHelpView::agreeBecomeShopTwo, (view, error) -> view.showError(getErrorMessage(error)));
    }


    public void agreeBecomeShopTwo(String userId, String contactPhone, String shopName, String realName, String idCardFront, String phone, String idCardBack, String bankAccount, String token) {
        this.userId = userId;
        this.contactPhone = contactPhone;
        this.shopName = shopName;
        this.realName = realName;
        this.idCardFront = idCardFront;
        this.phone = phone;
        this.idCardBack = idCardBack;
        this.bankAccount = bankAccount;
        this.token = token;

        start(3);
    }

    public void loadShopTwoHelp(String shopName, String contactPhone, String token) {
        this.shopName = shopName;
        this.contactPhone = contactPhone;
        this.token = token;
        start(1);
    }

    public void sendHelpVerificationCode(String phone, String token) {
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
