package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.OrderDetailsView;

public class ServiceOrderPresenter extends ErrorMessageMapper<OrderDetailsView> {
    /**
     * All fields are public and read at fire time, so a direct write before a request changes what
     * is sent. groupId and tag feed both requests.
     */
    public String groupId, channelsiteId, status, tag, productIds;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        restartableFirst(1, () -> ApiClient.getInstance().findOrderProductsByGroupId(groupId, channelsiteId, status, tag), OrderDetailsView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(2, () -> ApiClient.getInstance().confirmService(groupId, productIds, tag), OrderDetailsView::getConfirmService, (view, e) -> view.showError(getErrorMessage(e)));
    }

    /**
     * Sets groupId, productIds and tag before start(2). channelsiteId and status are not used by
     * this request.
     */
    public void loadServiceOrderConfirm(String groupId, String productIds, String tag) {
        this.groupId = groupId;
        this.productIds = productIds;
        this.tag = tag;
        start(2);
    }

    public void loadServiceOrder(String groupId, String channelsiteId, String status, String tag) {
        this.groupId = groupId;
        this.channelsiteId = channelsiteId;
        this.status = status;
        this.tag = tag;
        start(1);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        ApiClient.getInstance().cancelRequests(tag);
    }
}
