package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.MyOrderListView;

/**
 * Loads orders filtered by status, time range and keyword through restartable 1.
 */
public class MyOrderPresenter extends ErrorMessageMapper<MyOrderListView> {

    private String status;
    private String startTime;
    private String endTime;
    private String keyword;
    private String tag;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The factory reads the fields at start time, so a restart reuses the values from the last
        // loadOrders call.
        restartableFirst(1, () -> ApiClient.getInstance().findOrdersByProductIdWithStatus(status, startTime, endTime, keyword, tag),
                MyOrderListView::getResult,
                (view, message) -> view.showError(getErrorMessage(message)));
    }

    public void loadOrders(String status, String startTime, String endTime, String keyword, String tag) {
        this.tag = tag;
        this.status = status;
        this.startTime = startTime;
        this.endTime = endTime;
        this.keyword = keyword;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes setToken the tag of the last loadOrders call, or null if there was none.
        ApiClient.getInstance().setToken(tag);
    }
}
