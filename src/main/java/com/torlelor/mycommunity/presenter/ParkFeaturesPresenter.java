package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ParkFeaturesView;

/**
 * 功能：营地品类特色
 */
public class ParkFeaturesPresenter extends ErrorMessageMapper<ParkFeaturesView>{
    private String tag;
    private String parkId;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // parkId and tag are read when the lambda runs, so loadFeatures sets them before
        // start(1).
        restartableFirst(1, () -> ApiClient.getInstance()
                .findCharacteristicListBySiteId(parkId,tag), ParkFeaturesView::getResult, (view, error) -> view.showError(getErrorMessage(error)));
    }

    public void loadFeatures(String parkId, String tag) {

        this.tag = tag;
        this.parkId = parkId;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the latest tag to the shared ApiClient. It is null if loadFeatures was never
        // called.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
