package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.BillView;

/**
 * @Des 我的账单
 */
public class BillPresenter extends ErrorMessageMapper<BillView> {
    private String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // startDate and endDate are declared below. This lambda reads them only when it runs,
        // after requestBills has set them.
        restartableFirst(1, ()->ApiClient.getInstance().findUserPaymentLog(startDate, endDate, token),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));

    }

    private String startDate;
    private String endDate;

    public void requestBills(String startDate, String endDate, String token){
        this.token = token;
        this.startDate = startDate;
        this.endDate = endDate;
        start(1);
    }


    /**
     * Passes the last token to the shared ApiClient. It is null if requestBills never ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().setToken(token);
    }
}
