package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ParkAllView;

public class ParkDeliveryPresenter extends ErrorMessageMapper<ParkAllView> {
    private String token, parkId, startDate, endDate;
    /**
     * Defaults to false until loadParkAll sets it.
     */
    private boolean onlyAvailable;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        restartableFirst(1, () -> ApiClient.getInstance().findChannelsiteByCommunityId(parkId, "", onlyAvailable, token), ParkAllView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        // Requests 2 and 3 share startDate and endDate, so applying and cancelling overwrite each
        // other's range.
        restartableFirst(2, () -> ApiClient.getInstance().saveCGCR(startDate, endDate, token), ParkAllView::applyDelivery, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(3, () -> ApiClient.getInstance().deleteCGCR(startDate, endDate, token), ParkAllView::cancelApplyDelivery, (view, e) -> view.showError(getErrorMessage(e)));
    }


    public void cancelApplyDelivery(String startDate, String endDate, String token) {
        this.token = token;
        this.startDate = startDate;
        this.endDate = endDate;
        start(3);
    }

    public void applyDelivery(String startDate, String endDate, String token) {
        this.token = token;
        this.startDate = startDate;
        this.endDate = endDate;
        start(2);
    }

    /**
     * parkId, onlyAvailable and token are stored before start(1) because the supplier reads them
     * when it fires.
     */
    public void loadParkAll(String parkId, boolean onlyAvailable, String token) {
        this.token = token;
        this.parkId = parkId;
        this.onlyAvailable = onlyAvailable;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The last token passed in is written back to the shared ApiClient after teardown.
        ApiClient.getInstance().setToken(token);
    }
}
