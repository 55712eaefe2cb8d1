package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.bean.IncomeAnalysisResult;
import com.torlelor.mycommunity.view.IncomeAnalysisView;

import rx.Observable;

/**
 * A single request, id 1, that fetches the money log of one type.
 */
public class IncomeAnalysisPresenter extends ErrorMessageMapper<IncomeAnalysisView>{
    private String tag;
    private String type;
    @Override
    protected void onCreate(Bundle eventArgs) {
        super.onCreate(eventArgs);
        restartableFirst(1,
                this::loadIncomeData,
                (view, data) -> view.getResult(data),
                (view, data) -> view.showError(getErrorMessage(data)));
    }

    /**
     * type is forwarded unchanged. Its format is whatever findMoneyLog accepts.
     */
    public void loadIncomeAnalysis(String type, String tag){
        this.type = type;
        this.tag = tag;
        start(1);
    }

    private Observable<IncomeAnalysisResult> loadIncomeData() {
        return ApiClient.getInstance().findMoneyLog(type,tag);
    }

    /**
     * Runs the base cancellation, then passes the latest tag to ApiClient.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().cancelRequests(tag);
    }

}
