/*
 * Loads a user's commission amounts through two restartable requests: selAmountByUserId (1) to
 * getResult and selAmountByUserIdActive (2) to onActivityCommission. Both methods set type to "0"
 * before calling start.
 */
package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.UserCommissionView;

public class UserCommissionPresenter extends ErrorMessageMapper<UserCommissionView> {
    private String userId;
    private String type;
    private String tag;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        restartableFirst(1, () -> ApiClient.getInstance().selAmountByUserId(userId, type, tag), UserCommissionView::getResult,
                (view, message) -> view.showError(getErrorMessage(message)));
        // Reads the same userId, type and tag fields as request 1, so a restart of either request
        // uses the values from the last load call.
        restartableFirst(2, () -> ApiClient.getInstance().selAmountByUserIdActive(userId, type, tag),
                UserCommissionView::onActivityCommission,
                (view, message) -> view.showError(getErrorMessage(message)));
    }

    public void loadCommission(String userId, String tag) {
        this.tag = tag;
        this.userId = userId;
        // type is fixed to "0" here, since callers have no way to pass another value.
        this.type = "0";
        start(1);
    }

    public void loadActivityCommission(String userId, String tag) {
        this.tag = tag;
        this.userId = userId;
        this.type = "0";
        start(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the tag from the most recent load call reaches cancelRequests.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
