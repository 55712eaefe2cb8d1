/*
 * Serves ShopTwoHelpView with three requests: findInviteAssistant for a user and group, sendSms to
 * a phone, and updateInviteAssistant with personal details and both codes. Each public method sets
 * the fields its request reads, then calls start with that request's id. The lambdas in onCreate
 * read those fields when they run. Results reach getResult, getVerificationCode or
 * agreeBecomeShopTwo on the view, and errors reach showError through getErrorMessage.
 */
package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ShopTwoHelpView;

public class ShopTwoHelpPresenter extends ErrorMessageMapper<ShopTwoHelpView> {
    private String tag;
    private String userId;
    private String groupId;
    private String phone;
    /**
     * Only request 3 sends id, realName, idCard, inputMsg and sendMsg.
     */
    private String id;
    private String realName;
    private String idCard;
    private String inputMsg;
    private String sendMsg;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // userId and groupId feed requests 1 and 3, and phone feeds 2 and 3, so calls
        // overwrite each other's values.
        restartableFirst(1, () -> ApiClient.getInstance()
                .findInviteAssistant(userId, groupId, tag), ShopTwoHelpView::getResult, (view, error) -> view.showError(getErrorMessage(error)));
        restartableFirst(2, () -> ApiClient.getInstance()
                .sendSms(phone, tag), ShopTwoHelpView::getVerificationCode, (view, error) -> view.showError(getErrorMessage(error)));
        // inputMsg and sendMsg are both passed unchanged. Nothing here compares them before the
        // call.
        restartableFirst(3, () -> ApiClient.getInstance()
                .updateInviteAssistant(id, groupId, userId, realName, idCard, phone, inputMsg, sendMsg, tag), ShopTwoHelpView::agreeBecomeShopTwo, (view, error) -> view.showError(getErrorMessage(error)));
    }


    /**
     * Sets all nine fields request 3 reads, so no value left by the other two calls is sent.
     */
    public void agreeBecomeShopTwo(String id, String groupId, String userId, String realName, String idCard, String phone, String inputMsg, String sendMsg, String tag) {
        this.id = id;
        this.groupId = groupId;
        this.userId = userId;
        this.realName = realName;
        this.idCard = idCard;
        this.phone = phone;
        this.inputMsg = inputMsg;
        this.sendMsg = sendMsg;
        this.tag = tag;

        start(3);
    }

    /**
     * Leaves phone and the personal details untouched, since request 1 reads only userId, groupId
     * and tag.
     */
    public void loadShopTwoHelp(String userId, String groupId, String tag) {
        this.userId = userId;
        this.groupId = groupId;
        this.tag = tag;
        start(1);
    }

    /**
     * Replaces the phone that a later request 3 would also send.
     */
    public void sendHelpVerificationCode(String phone, String tag) {
        this.phone = phone;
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
