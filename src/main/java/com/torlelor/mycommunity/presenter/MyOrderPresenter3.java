package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.MyOrderView2;

public class MyOrderPresenter3 extends ErrorMessageMapper<MyOrderView2> {
    private String tag;
    private String groupId;
    private String userId;
    private String pageNum;
    private String pageSize;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // pageNum and pageSize stay strings and reach findPersonalOrder unconverted. The lambda
        // reads them when it runs.
        restartableFirst(1, () -> ApiClient.getInstance()
                .findPersonalOrder(groupId, userId, pageNum, pageSize, tag), MyOrderView2::getResult, (view, error) -> view.showError(getErrorMessage(error)));
    }

    public void loadMyOrders(String groupId, String userId, String pageNum, String pageSize, String tag) {
        this.tag = tag;
        this.groupId = groupId;
        this.userId = userId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        // Every paging field is replaced on each call, so the caller supplies the next pageNum
        // itself.
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the last tag to the shared ApiClient.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
