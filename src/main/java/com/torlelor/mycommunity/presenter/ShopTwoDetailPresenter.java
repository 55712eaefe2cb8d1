/*
 * Serves ShopTwoReceiptView with three requests keyed by a user id and a group id: a consignee
 * lookup, a sender lookup and deleteInviteAssistant. Each public method writes the fields its
 * request reads and calls start with that id. The lambdas read those fields when they run. Results
 * go to getResult, onDeliveryResult or onCommonResult, and errors go to showError after
 * getErrorMessage.
 */
package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ShopTwoReceiptView;

public class ShopTwoDetailPresenter extends ErrorMessageMapper<ShopTwoReceiptView> {
    private String tag;
    private String userId;
    private String groupId;
    /**
     * Only loadShopTwoDelivery and loadShopTwoDetail set it.
     */
    private String time;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Requests 1 and 2 send the same three fields through different API calls. Request 3 sends
        // no time.
        restartableFirst(1, () -> ApiClient.getInstance()
                .findConsigneeNew(userId,groupId,time,tag), ShopTwoReceiptView::getResult, (view, error) -> view.showError(getErrorMessage(error)));
        restartableFirst(2, () -> ApiClient.getInstance()
                .findSenderNew(userId,groupId,time,tag), ShopTwoReceiptView::onDeliveryResult, (view, error) -> view.showError(getErrorMessage(error)));
        restartableFirst(3, () -> ApiClient.getInstance()
                .deleteInviteAssistant(userId,groupId,tag), ShopTwoReceiptView::onCommonResult, (view, error) -> view.showError(getErrorMessage(error)));
    }

    /**
     * Leaves time unchanged, because request 3, deleteInviteAssistant, does not read it.
     */
    public void loadShopTwoReceipt(String userId, String groupId, String tag) {
        this.tag = tag;
        this.userId = userId;
        this.groupId = groupId;
        start(3);
    }

    /**
     * Runs request 2, findSenderNew, whose result reaches onDeliveryResult.
     */
    public void loadShopTwoDelivery(String userId, String groupId, String time, String tag) {
        this.tag = tag;
        this.userId = userId;
        this.groupId = groupId;
        this.time = time;
        start(2);
    }

    /**
     * Runs request 1, findConsigneeNew, whose result reaches getResult.
     */
    public void loadShopTwoDetail(String userId, String groupId, String time, String tag) {
        this.tag = tag;
        this.userId = userId;
        this.groupId = groupId;
        this.time = time;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the last tag to the shared ApiClient.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
