package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.CommonResultView;

public class BindPresenter extends ErrorMessageMapper<CommonResultView> {
    private String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sends only phone and token, both stored by requestBind before start(1).
        restartableFirst(1, ()->ApiClient.getInstance().saveFeedBack(phone, token),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));

    }

    private String phone;
    public void requestBind(String phone, String token){
        this.token = token;
        this.phone = phone;
        start(1);
    }


    /**
     * Passes the last token to the shared ApiClient. It is null if requestBind never ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().setToken(token);
    }
}
