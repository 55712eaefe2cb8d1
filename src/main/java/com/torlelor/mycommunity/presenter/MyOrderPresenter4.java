package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.MyOrderActionView;

public class MyOrderPresenter4 extends ErrorMessageMapper<MyOrderActionView> {
    /**
     * Fields persist between calls. Requests 1 and 3 share groupId and tag, so each start method
     * resets everything its own request reads.
     */
    private String groupId, type, orderIds, tag, pageSize, pageIndex, phone, status, searchPageIndex, searchPageSize;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        restartableFirst(1,
                () -> ApiClient.getInstance().findOrdersByGroupId(groupId, type, pageIndex, pageSize, tag),
                MyOrderActionView::getResult,
                (MyOrderActionView m, Throwable error) -> m.showError(getErrorMessage(error)));

        restartableFirst(2,
                () -> ApiClient.getInstance().confirmDistribution(orderIds, tag),
                MyOrderActionView::onCommonResult,
                (MyOrderActionView m, Throwable error) -> m.showError(getErrorMessage(error)));

        restartableFirst(3,
                () -> ApiClient.getInstance().findOrderByPhone(groupId, phone, status, searchPageIndex, searchPageSize, tag),
                MyOrderActionView::onMyOrderResult,
                (MyOrderActionView m, Throwable error) -> m.showError(getErrorMessage(error)));

    }


    public void requestOrderList(String groupId, String type, String pageIndex, String pageSize, String tag) {
        this.groupId = groupId;
        this.type = type;
        this.tag = tag;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        start(1);
    }

    /**
     * Starts request 2, which reads only orderIds and tag.
     */
    public void requestCancelOrder(String orderIds, String tag) {
        this.orderIds = orderIds;
        this.tag = tag;
        start(2);
    }

    /**
     * Starts request 3. type, pageIndex and pageSize keep earlier values but this request does not
     * read them.
     */
    public void requestSubmitOrder(String groupId,String phone, String status, String searchPageIndex, String searchPageSize,String tag) {
        this.groupId = groupId;
        this.phone = phone;
        this.status = status;
        this.tag = tag;
        this.searchPageIndex = searchPageIndex;
        this.searchPageSize = searchPageSize;
        start(3);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the calls sent with the last tag, or null if no request ran.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
