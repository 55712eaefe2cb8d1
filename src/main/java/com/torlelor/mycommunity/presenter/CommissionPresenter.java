package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.CommissionView;

/**
 * @Des 我的佣金
 */
public class CommissionPresenter extends ErrorMessageMapper<CommissionView> {
    private String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests 1 and 2 read the same month field, so each of their request methods replaces
        // the month the other last stored. Request 3 sends only the token.
        restartableFirst(1, ()->ApiClient.getInstance().findMoneyByGroup(month, token),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));
        restartableFirst(2, ()->ApiClient.getInstance().findTodayAndYesterdayMoney(month, token),
                (view,data)->view.commissionIncome(data),
                (view, error)->view.showError(getErrorMessage(error)));
        restartableFirst(3, ()->ApiClient.getInstance().findIdentificationByUserId(token),
                (view,data)->view.getIsCertification(data),
                (view, error)->view.showError(getErrorMessage(error)));

    }

    private String month;

    /**
     * Sets only the token. The month keeps its previous value.
     */
    public void requestIsCertification(String token){
        this.token = token;
        start(3);
    }

    public void requestCommissionRecord(String month, String token){
        this.token = token;
        this.month = month;
        start(1);
    }

    public void requestCommissionIncome(String month, String token){
        this.token = token;
        this.month = month;
        start(2);
    }

    /**
     * Passes the last token to the shared ApiClient. It is null if no request method ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().setToken(token);
    }
}
