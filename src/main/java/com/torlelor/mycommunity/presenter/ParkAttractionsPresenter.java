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
    private String token;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The lambda reads parkId and token when it runs, so loadAttractions must set them before
        // start(1).
        restartableFirst(1, () -> ApiClient.getInstance()
                .findSiteSpotsListBySiteId(parkId,token), ParkAttractionsView::getResult, (view, error) -> view.showError(getErrorMessage(error)));
    }

    public void loadAttractions(String parkId, String token) {
        this.token = token;
        this.parkId = parkId;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the last token this presenter received to the shared ApiClient. It is still null
        // if loadAttractions never ran.
        ApiClient.getInstance().setToken(token);
    }
}
