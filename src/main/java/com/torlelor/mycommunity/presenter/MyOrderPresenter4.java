package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.MyOrderActionView;

public class MyOrderPresenter4 extends ErrorMessageMapper<MyOrderActionView> {
    /**
     * Fields persist between calls. Requests 1 and 3 share storeId and token, so each start method
     * resets everything its own request reads.
     */
    private String storeId, orderStatus, orderNo, token, pageNo, pageSize, receiverName, receiverPhone, remark, reason;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // pageSize is passed before pageNo, the same order requestOrderList takes them in.
        restartableFirst(1,
                () -> ApiClient.getInstance().findOrdersByGroupId(storeId, orderStatus, pageSize, pageNo, token),
                MyOrderActionView::getResult,
                (MyOrderActionView m, Throwable error) -> m.showError(getErrorMessage(error)));

        restartableFirst(2,
                () -> ApiClient.getInstance().confirmDistribution(orderNo, token),
                MyOrderActionView::onCommonResult,
                (MyOrderActionView m, Throwable error) -> m.showError(getErrorMessage(error)));

        restartableFirst(3,
                () -> ApiClient.getInstance().findOrderByPhone(storeId, receiverName, receiverPhone, remark, reason, token),
                MyOrderActionView::onMyOrderResult,
                (MyOrderActionView m, Throwable error) -> m.showError(getErrorMessage(error)));

    }


    public void requestOrderList(String storeId, String orderStatus, String pageSize, String pageNo, String token) {
        this.storeId = storeId;
        this.orderStatus = orderStatus;
        this.token = token;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        start(1);
    }

    /**
     * Starts request 2, which reads only orderNo and token.
     */
    public void requestCancelOrder(String orderNo, String token) {
        this.orderNo = orderNo;
        this.token = token;
        start(2);
    }

    /**
     * Starts request 3. Paging and status fields keep earlier values but this request does not
     * read them.
     */
    public void requestSubmitOrder(String storeId,String receiverName, String receiverPhone, String remark, String reason,String token) {
        this.storeId = storeId;
        this.receiverName = receiverName;
        this.receiverPhone = receiverPhone;
        this.token = token;
        this.remark = remark;
        this.reason = reason;
        start(3);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Returns the last token to ApiClient, or null if no request ran.
        ApiClient.getInstance().setToken(token);
    }
}
