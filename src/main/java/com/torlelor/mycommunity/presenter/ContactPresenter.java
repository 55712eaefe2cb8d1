package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.SimpleResultView;

public class ContactPresenter extends ErrorMessageMapper<SimpleResultView> {


    private String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments go in the order name, phone, email, address, which matches
        // requestProfileUpdate's parameters even though the fields are declared in another order.
        restartableFirst(1, ()->ApiClient.getInstance().saveMoneyLog(name, phone, email, address, token),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));

    }

    private String name;
    private String phone;
    private String address;
    private String email;
    public void requestProfileUpdate(String name, String phone, String email, String address, String token){
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.email = email;
        this.token = token;
        start(1);
    }

    /**
     * Passes the last token to the shared ApiClient. It is null if requestProfileUpdate never ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().setToken(token);
    }
}
