package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.OperationResultView;

public class AddressPresenter extends ErrorMessageMapper<OperationResultView> {

    private String tag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads userId, groupId and tag as requestAddress last stored them.
        restartableFirst(1, ()->ApiClient.getInstance().generateQr(userId, groupId, tag),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));
    }

    private String userId;
    private String groupId;
    public void requestAddress(String userId, String groupId, String tag){
        this.tag = tag;
        this.userId = userId;
        this.groupId = groupId;
        start(1);
    }

    /**
     * Passes the last tag to the shared ApiClient. It is null if requestAddress never ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().cancelRequests(tag);
    }
}
