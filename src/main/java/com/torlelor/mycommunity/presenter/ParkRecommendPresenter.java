package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ParkRecommendView;

/**
 * 功能：营地推荐
 */
public class ParkRecommendPresenter extends ErrorMessageMapper<ParkRecommendView>{
    private String tag;
    private String groupId;
    private String parkId;
    private String productId;
    private String isSale;
    private String isBest;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Both requests share groupId and tag, so each call overwrites what the other request
        // would send next.
        restartableFirst(1, () -> ApiClient.getInstance()
                .findProductsListBySiteId(parkId,groupId,tag), ParkRecommendView::getResult, (view, error) -> view.showError(getErrorMessage(error)));
        restartableFirst(2, () -> ApiClient.getInstance()
                .saveProductsCommunityGroupRelation(groupId,productId,isSale,isBest,tag), ParkRecommendView::onCommonResult, (view, error) -> view.showError(getErrorMessage(error)));
    }

    public void loadRecommend(String parkId, String groupId, String tag) {
        this.tag = tag;
        this.groupId = groupId;
        this.parkId = parkId;
        start(1);
    }

    /**
     * isSale and isBest are passed on as given. They are not checked or parsed here.
     */
    public void submitRecommend(String groupId, String productId, String isSale, String isBest, String tag) {
        this.tag = tag;
        this.groupId = groupId;
        this.productId = productId;
        this.isSale = isSale;
        this.isBest = isBest;
        start(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes whichever tag was set last to the shared ApiClient.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
