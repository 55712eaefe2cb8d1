package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.base.ResultView;

public class PaymentPresenter extends ErrorMessageMapper<ResultView>{
    private String tag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userId and inviteUserId are declared below. This lambda reads them only when it runs,
        // after requestPayments has set them.
        restartableFirst(1, ()->ApiClient.getInstance().removeInviteAssistant(userId, inviteUserId, tag),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));

    }

    private String userId;
    private String inviteUserId;
    public void requestPayments(String userId, String inviteUserId, String tag){
        this.tag = tag;
        this.userId = userId;
        this.inviteUserId = inviteUserId;
        start(1);
    }

    /**
     * Passes the last tag to the shared ApiClient. It is null if requestPayments never ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().cancelRequests(tag);
    }
}
