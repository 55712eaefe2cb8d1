package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ParkAttractionsView;

/**
 * 功能：景点介绍
 */
public class ParkAttractionsPresenter extends ErrorMessageMapper<ParkAttractionsView>{
    private String parkId;
    private String tag;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The lambda reads parkId and tag when it runs, so loadAttractions must set them before
        // start(1).
        restartableFirst(1, () -> ApiClient.getInstance()
                .findSiteSpotsListBySiteId(parkId,tag), ParkAttractionsView::getResult, (view, error) -> view.showError(getErrorMessage(error)));
    }

    public void loadAttractions(String parkId, String tag) {
        this.tag = tag;
        this.parkId = parkId;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the last tag this presenter received to the shared ApiClient. It is still null
        // if loadAttractions never ran.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
