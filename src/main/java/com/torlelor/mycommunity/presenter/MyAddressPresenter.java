package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.MyAddressView;

public class MyAddressPresenter extends ErrorMessageMapper<MyAddressView> {
    /**
     * address feeds both requests: it is the query in request 1 and the saved value in request 2.
     * Each method overwrites it.
     */
    private String token, name, phone, address;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        restartableFirst(1, () -> ApiClient.getInstance().findHouseNumber(token,address), MyAddressView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(2, () -> ApiClient.getInstance().updateHouseNumber(token,name,phone,address), MyAddressView::changeMyAddress, (view, e) -> view.showError(getErrorMessage(e)));
    }

    /**
     * Sets token and address before start(1) because the supplier reads both when it fires.
     */
    public void loadAddress(String token,String address) {
        this.token = token;
        this.address = address;
        start(1);
    }

    public void saveAddress(String token,String name, String phone, String address) {
        this.token = token;
        this.name = name;
        this.phone = phone;
        this.address = address;
        start(2);
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        ApiClient.getInstance().setToken(address);
    }
}
