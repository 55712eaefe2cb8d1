package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.MyOrderView2;

public class MyOrderPresenter3 extends ErrorMessageMapper<MyOrderView2> {
    private String token;
    private String userId;
    private String pageNo;
    private String pageSize;
    private String keyword;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // pageNo and pageSize stay strings and reach findPersonalOrder unconverted. The lambda
        // reads them when it runs.
        restartableFirst(1, () -> ApiClient.getInstance()
                .findPersonalOrder(userId, pageNo, pageSize, keyword, token), MyOrderView2::getResult, (view, error) -> view.showError(getErrorMessage(error)));
    }

    public void loadMyOrders(String userId, String pageNo, String pageSize, String keyword, String token) {
        this.token = token;
        this.userId = userId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.keyword = keyword;
        // Every paging field is replaced on each call, so the caller supplies the next pageNo
        // itself.
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the last token to the shared ApiClient.
        ApiClient.getInstance().setToken(token);
    }
}
