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
        addRequest(1, () -> ApiClient.getInstance().getParkAll(parkId, "", onlyAvailable, token), ParkAllView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        // Requests 2 and 3 share startDate and endDate, so applying and cancelling overwrite each
        // other's range.
        addRequest(2, () -> ApiClient.getInstance().applyDelivery(startDate, endDate, token), ParkAllView::applyDelivery, (view, e) -> view.showError(getErrorMessage(e)));
        addRequest(3, () -> ApiClient.getInstance().cancelApplyDelivery(startDate, endDate, token), ParkAllView::cancelApplyDelivery, (view, e) -> view.showError(getErrorMessage(e)));
    }


    public void cancelApplyDelivery(String startDate, String endDate, String token) {
        this.token = token;
        this.startDate = startDate;
        this.endDate = endDate;
        request(3);
    }

    public void applyDelivery(String startDate, String endDate, String token) {
        this.token = token;
        this.startDate = startDate;
        this.endDate = endDate;
        request(2);
    }

    /**
     * parkId, onlyAvailable and token are stored before request(1) because the supplier reads them
     * when it fires.
     */
    public void loadParkAll(String parkId, boolean onlyAvailable, String token) {
        this.token = token;
        this.parkId = parkId;
        this.onlyAvailable = onlyAvailable;
        request(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The last token passed in is written back to the shared ApiClient after teardown.
        ApiClient.getInstance().setToken(token);
    }
}
