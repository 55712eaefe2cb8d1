package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.OrderDetailView;

public class OrderDetailPresenter extends ErrorMessageMapper<OrderDetailView> {

    private String tag, orderId, refundId, refundReason;

    /**
     * This field is public, so orderIds can also be set directly. Request 4 reads whatever
     * value it holds when it fires.
     */
    public String orderIds;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        restartableFirst(1, () -> ApiClient.getInstance().findOrderByOrderId(orderId, tag), OrderDetailView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(2, () -> ApiClient.getInstance().agreeOrderRefund(refundId, tag), OrderDetailView::agreeRefundApply, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(3, () -> ApiClient.getInstance().disAgreeOrderRefund(refundId, refundReason, tag), OrderDetailView::unAgreeRefundApply, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(4, () -> ApiClient.getInstance().confirmDistribution(orderIds, tag), OrderDetailView::getConfirmDistribution, (view, e) -> view.showError(getErrorMessage(e)));
        // goodsId, groupId and isVerification are declared below onCreate. That works because the
        // lambda reads the fields only when request 5 fires.
        restartableFirst(5, () -> ApiClient.getInstance().findProductInfoById(goodsId,groupId,isVerification,tag), OrderDetailView::getGoodsDetailData, (view, e) -> view.showError(getErrorMessage(e)));
    }

    public String goodsId;
    public String groupId;
    /**
     * Defaults to false until loadGoodsDetail sets it.
     */
    private boolean isVerification;

    public void loadGoodsDetail(String goodsId, String groupId, boolean isVerification,String tag) {
        this.tag = tag;
        this.goodsId = goodsId;
        this.groupId = groupId;
        this.isVerification = isVerification;
        start(5);
    }

    public void loadConfirmDistribution(String orderIds, String tag) {
        this.tag = tag;
        this.orderIds = orderIds;
        start(4);
    }

    public void loadOrderDetail(String orderId, String tag) {
        this.tag = tag;
        this.orderId = orderId;
        start(1);
    }

    public void agreeRefund(String refundId, String tag) {
        this.tag = tag;
        this.refundId = refundId;
        start(2);
    }

    /**
     * refundId is shared with request 2, while refundReason is read only by request 3.
     */
    public void refuseRefund(String refundId, String refundReason, String tag) {
        this.tag = tag;
        this.refundId = refundId;
        this.refundReason = refundReason;
        start(3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After teardown the calls sent with the last tag this presenter received are cancelled.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
