package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.OperationResultView;

public class AddressPresenter extends ErrorMessageMapper<OperationResultView> {

    private String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads userId, addressId and token as requestAddress last stored them.
        restartableFirst(1, ()->ApiClient.getInstance().generateQr(userId, addressId, token),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));
    }

    private String userId;
    private String addressId;
    public void requestAddress(String userId, String addressId, String token){
        this.token = token;
        this.userId = userId;
        this.addressId = addressId;
        start(1);
    }

    /**
     * Passes the last token to the shared ApiClient. It is null if requestAddress never ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().setToken(token);
    }
}
