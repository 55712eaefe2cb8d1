package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.MyOrderListView;

/**
 * Loads orders filtered by product, group, status and keyword through restartable 1.
 */
public class MyOrderPresenter extends ErrorMessageMapper<MyOrderListView> {

    private String productId;
    private String groupId;
    private String status;
    private String keyword;
    private String tag;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The factory reads the fields at start time, so a restart reuses the values from the last
        // loadOrders call.
        restartableFirst(1, () -> ApiClient.getInstance().findOrdersByProductIdWithStatus(productId, groupId, status, keyword, tag),
                MyOrderListView::getResult,
                (view, error) -> view.showError(getErrorMessage(error)));
    }

    public void loadOrders(String productId, String groupId, String status, String keyword, String tag) {
        this.tag = tag;
        this.productId = productId;
        this.groupId = groupId;
        this.status = status;
        this.keyword = keyword;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes cancelRequests the tag of the last loadOrders call, or null if there was none.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
