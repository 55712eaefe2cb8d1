package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.base.ResultView;

public class PaymentPresenter extends ErrorMessageMapper<ResultView>{
    private String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // beginTime and endTime are declared below. This lambda reads them only when it runs,
        // after requestPayments has set them.
        restartableFirst(1, ()->ApiClient.getInstance().removeInviteAssistant(beginTime, endTime, token),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));

    }

    private String beginTime;
    private String endTime;
    public void requestPayments(String beginTime, String endTime, String token){
        this.token = token;
        this.beginTime = beginTime;
        this.endTime = endTime;
        start(1);
    }

    /**
     * Passes the last token to the shared ApiClient. It is null if requestPayments never ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().setToken(token);
    }
}
