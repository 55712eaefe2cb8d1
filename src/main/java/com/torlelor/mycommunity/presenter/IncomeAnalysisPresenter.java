package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.bean.IncomeAnalysisResult;
import com.torlelor.mycommunity.view.IncomeAnalysisView;

import rx.Observable;

/**
 * A single request, id 1, that fetches the money log for a date range.
 */
public class IncomeAnalysisPresenter extends ErrorMessageMapper<IncomeAnalysisView>{
    private String token;
    private String dateRange;
    @Override
    protected void onCreate(Bundle eventArgs) {
        super.onCreate(eventArgs);
        restartableFirst(1,
                this::loadIncomeData,
                (view, data) -> view.getResult(data),
                (view, data) -> view.showError(getErrorMessage(data)));
    }

    /**
     * dateRange is forwarded unchanged. Its format is whatever findMoneyLog accepts.
     */
    public void loadIncomeAnalysis(String dateRange, String token){
        this.dateRange = dateRange;
        this.token = token;
        start(1);
    }

    private Observable<IncomeAnalysisResult> loadIncomeData() {
        return ApiClient.getInstance().findMoneyLog(dateRange,token);
    }

    /**
     * Runs the base cancellation, then passes the latest token to ApiClient.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().setToken(token);
    }

}
