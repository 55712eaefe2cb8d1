package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.CommissionOrderDetailView;

/**
 * @Des 佣金订单详情
 */
public class CommissionOrderDetailPresenter extends ErrorMessageMapper<CommissionOrderDetailView> {
    private String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads orderId, status, type and shopId when it runs, so requestOrderDetail sets all four
        // before start(1).
        restartableFirst(1, ()->ApiClient.getInstance().findOrdersAndMoneyByGroupId(orderId, status, type, shopId, token),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));

    }

    private String orderId;
    private String status;
    private String type;
    private String shopId;
    public void requestOrderDetail(String orderId, String status, String type, String shopId, String token){
        this.token = token;
        this.orderId = orderId;
        this.status = status;
        this.type = type;
        this.shopId = shopId;
        start(1);
    }


    /**
     * Passes the last token to the shared ApiClient. It is null if requestOrderDetail never ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().setToken(token);
    }
}
