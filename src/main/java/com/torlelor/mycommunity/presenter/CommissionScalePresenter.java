package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.CommissionScaleView;

/**
 * @Des 佣金比例
 */
public class CommissionScalePresenter extends ErrorMessageMapper<CommissionScaleView> {
    private String tag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs only the tag, which requestCommissionScale sets before start(1).
        restartableFirst(1, ()->ApiClient.getInstance().findRatio(tag),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));

    }



    public void requestCommissionScale(String tag){
        this.tag = tag;
        start(1);
    }

    /**
     * Passes the last tag to the shared ApiClient. It is null if requestCommissionScale never
     * ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().cancelRequests(tag);
    }
}
