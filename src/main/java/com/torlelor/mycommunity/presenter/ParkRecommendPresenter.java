package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ParkRecommendView;

/**
 * 功能：营地推荐
 */
public class ParkRecommendPresenter extends ErrorMessageMapper<ParkRecommendView>{
    private String token;
    private String parkId;
    private String userId;
    private String featureId;
    private String startTime;
    private String endTime;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Both requests share parkId and token, so each call overwrites what the other request
        // would send next.
        restartableFirst(1, () -> ApiClient.getInstance()
                .findProductsListBySiteId(userId,parkId,token), ParkRecommendView::getResult, (view, error) -> view.showError(getErrorMessage(error)));
        restartableFirst(2, () -> ApiClient.getInstance()
                .saveProductsCommunityGroupRelation(parkId,featureId,startTime,endTime,token), ParkRecommendView::onCommonResult, (view, error) -> view.showError(getErrorMessage(error)));
    }

    public void loadRecommend(String userId, String parkId, String token) {
        this.token = token;
        this.parkId = parkId;
        this.userId = userId;
        start(1);
    }

    /**
     * startTime and endTime are passed on as given. They are not checked or parsed here.
     */
    public void submitRecommend(String parkId, String featureId, String startTime, String endTime, String token) {
        this.token = token;
        this.parkId = parkId;
        this.featureId = featureId;
        this.startTime = startTime;
        this.endTime = endTime;
        start(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes whichever token was set last to the shared ApiClient.
        ApiClient.getInstance().setToken(token);
    }
}
