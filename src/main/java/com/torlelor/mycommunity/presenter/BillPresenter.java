package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.BillView;

/**
 * @Des 我的账单
 */
public class BillPresenter extends ErrorMessageMapper<BillView> {
    private String tag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pageNum and pageSize are declared below. This lambda reads them only when it runs,
        // after requestBills has set them.
        restartableFirst(1, ()->ApiClient.getInstance().findUserPaymentLog(pageNum, pageSize, tag),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));

    }

    private String pageNum;
    private String pageSize;

    public void requestBills(String pageNum, String pageSize, String tag){
        this.tag = tag;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        start(1);
    }


    /**
     * Passes the last tag to the shared ApiClient. It is null if requestBills never ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().cancelRequests(tag);
    }
}
