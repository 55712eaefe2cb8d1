package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.CommissionRecordView;

/**
 * @Des 佣金记录
 */
public class CommissionRecordPresenter extends ErrorMessageMapper<CommissionRecordView> {
    private String tag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The four values, including pageNum as a String, are stored together by
        // requestCommissionRecords before start(1).
        restartableFirst(1, ()->ApiClient.getInstance().findMoneyLogByUserId(type, pageNum,pageSize, tag),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));

    }

    private String type;
    private String pageNum;
    private String pageSize;

    public void requestCommissionRecords(String type, String pageNum, String pageSize, String tag){
        this.tag = tag;
        this.type = type;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        start(1);
    }

    /**
     * Passes the last tag to the shared ApiClient. It is null if requestCommissionRecords never
     * ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().cancelRequests(tag);
    }
}
