package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.GetAddressView;

public class GetAddressPresenter extends ErrorMessageMapper<GetAddressView> {
    private String token;
    /**
     * Kept as an int, unlike the string ids elsewhere. getPlace receives it as is.
     */
    private int addressId;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        restartableFirst(1, () -> ApiClient.getInstance()
                .getPlace(addressId,token), GetAddressView::getResult, (view, error) -> view.showError(getErrorMessage(error)));
    }

    public void loadAddress(int addressId, String token) {
        this.addressId = addressId;
        this.token = token;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the last token to the shared ApiClient.
        ApiClient.getInstance().setToken(token);
    }
}
