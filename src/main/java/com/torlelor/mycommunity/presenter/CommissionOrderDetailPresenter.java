package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.CommissionOrderDetailView;

/**
 * @Des 佣金订单详情
 */
public class CommissionOrderDetailPresenter extends ErrorMessageMapper<CommissionOrderDetailView> {
    private String tag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads groupId, pageNum, pageSize and type when it runs, so requestOrderDetail sets all
        // four before start(1).
        restartableFirst(1, ()->ApiClient.getInstance().findOrdersAndMoneyByGroupId(groupId, pageNum, pageSize, type, tag),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));

    }

    private String groupId;
    private String pageNum;
    private String pageSize;
    private String type;
    public void requestOrderDetail(String groupId, String pageNum, String pageSize, String type, String tag){
        this.tag = tag;
        this.groupId = groupId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.type = type;
        start(1);
    }


    /**
     * Passes the last tag to the shared ApiClient. It is null if requestOrderDetail never ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().cancelRequests(tag);
    }
}
