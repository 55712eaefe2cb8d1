package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.CommissionRecordView;

/**
 * @Des 佣金记录
 */
public class CommissionRecordPresenter extends ErrorMessageMapper<CommissionRecordView> {
    private String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The four values, including pageNum as a String, are stored together by
        // requestCommissionRecords before start(1).
        restartableFirst(1, ()->ApiClient.getInstance().findMoneyLogByUserId(startDate, endDate,pageNum, token),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));

    }

    private String startDate;
    private String endDate;
    private String pageNum;

    public void requestCommissionRecords(String startDate, String endDate, String pageNum, String token){
        this.token = token;
        this.startDate = startDate;
        this.endDate = endDate;
        this.pageNum = pageNum;
        start(1);
    }

    /**
     * Passes the last token to the shared ApiClient. It is null if requestCommissionRecords never
     * ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().setToken(token);
    }
}
