package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.RecommendLabelView;

public class RecommendPresenter extends ErrorMessageMapper<RecommendLabelView> {
    private String tag;
    private String groupId;
    private String orderAuxiliary;
    private String productId;
    private String labelIds;
    private String pageIndex;
    private String pageSize;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // All four requests share groupId and tag, so each public method changes what the others
        // would send next.
        restartableFirst(1, () -> ApiClient.getInstance()
                .findGroupLabelListByGroupId(groupId,tag), RecommendLabelView::getResult, (view, error) -> view.showError(getErrorMessage(error)));
        restartableFirst(2, () -> ApiClient.getInstance()
                .isBalance(groupId,orderAuxiliary,tag), RecommendLabelView::onCommonResult, (view, error) -> view.showError(getErrorMessage(error)));
        restartableFirst(3, () -> ApiClient.getInstance()
                .deleteRecommendProduct(groupId,productId,tag), RecommendLabelView::onCommonActionResult, (view, error) -> view.showError(getErrorMessage(error)));
        restartableFirst(4, () -> ApiClient.getInstance()
                .findProductsListByLabelId(groupId,labelIds,pageIndex,pageSize,tag), RecommendLabelView::onRecommendResult, (view, error) -> view.showError(getErrorMessage(error)));
    }


    /**
     * Sets productId and starts request 3, which calls deleteRecommendProduct.
     */
    public void loadLabelRecommend(String groupId, String productId, String tag) {
        this.tag = tag;
        this.groupId = groupId;
        this.productId = productId;
        start(3);
    }

    /**
     * Sets orderAuxiliary and starts request 2, which calls isBalance.
     */
    public void loadRecommendList(String groupId, String orderAuxiliary, String tag) {
        this.tag = tag;
        this.groupId = groupId;
        this.orderAuxiliary = orderAuxiliary;
        start(2);
    }

    public void loadRecommend(String groupId, String tag) {
        this.tag = tag;
        this.groupId = groupId;
        start(1);
    }

    /**
     * Request 4 sends labelIds, pageIndex and pageSize as strings. orderAuxiliary and productId are
     * not sent.
     */
    public void loadRecommendDetail(String groupId, String labelIds, String pageIndex, String pageSize, String tag) {
        this.tag = tag;
        this.groupId = groupId;
        this.labelIds = labelIds;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        start(4);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the last tag to the shared ApiClient.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
