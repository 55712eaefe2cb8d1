package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.RecommendLabelView;

public class RecommendPresenter extends ErrorMessageMapper<RecommendLabelView> {
    private String token;
    private String userId;
    private String labelId;
    private String labelName;
    private String recommendType;
    private String pageNo;
    private String pageSize;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // All four requests share userId and token, so each public method changes what the others
        // would send next.
        restartableFirst(1, () -> ApiClient.getInstance()
                .findGroupLabelListByGroupId(userId,token), RecommendLabelView::getResult, (view, error) -> view.showError(getErrorMessage(error)));
        restartableFirst(2, () -> ApiClient.getInstance()
                .isBalance(userId,labelId,token), RecommendLabelView::onCommonResult, (view, error) -> view.showError(getErrorMessage(error)));
        restartableFirst(3, () -> ApiClient.getInstance()
                .deleteRecommendProduct(userId,labelName,token), RecommendLabelView::onCommonActionResult, (view, error) -> view.showError(getErrorMessage(error)));
        restartableFirst(4, () -> ApiClient.getInstance()
                .findProductsListByLabelId(userId,recommendType,pageNo,pageSize,token), RecommendLabelView::onRecommendResult, (view, error) -> view.showError(getErrorMessage(error)));
    }


    /**
     * Sets labelName and starts request 3, which calls deleteRecommendProduct.
     */
    public void loadLabelRecommend(String userId, String labelName, String token) {
        this.token = token;
        this.userId = userId;
        this.labelName = labelName;
        start(3);
    }

    /**
     * Sets labelId and starts request 2, which calls isBalance.
     */
    public void loadRecommendList(String userId, String labelId, String token) {
        this.token = token;
        this.userId = userId;
        this.labelId = labelId;
        start(2);
    }

    public void loadRecommend(String userId, String token) {
        this.token = token;
        this.userId = userId;
        start(1);
    }

    /**
     * Request 4 sends recommendType, pageNo and pageSize as strings. labelId and labelName are not
     * sent.
     */
    public void loadRecommendDetail(String userId, String recommendType, String pageNo, String pageSize, String token) {
        this.token = token;
        this.userId = userId;
        this.recommendType = recommendType;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        start(4);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the last token to the shared ApiClient.
        ApiClient.getInstance().setToken(token);
    }
}
