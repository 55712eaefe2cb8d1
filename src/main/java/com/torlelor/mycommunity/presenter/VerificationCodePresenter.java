package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.VerificationCodeView;

public class VerificationCodePresenter extends ErrorMessageMapper<VerificationCodeView> {

    /**
     * Requests 1, 2 and 3 all read the phone field, so each request method replaces the phone the
     * others will send.
     */
    private String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restartableFirst(1, ()->ApiClient.getInstance().sendSms(phone, token),
                (view,data)->view.getVerificationCode(data),
                (view, error)->view.showError(getErrorMessage(error)));
        // Sends the current phone together with the code and newPhone stored by requestVerify.
        restartableFirst(2, ()->ApiClient.getInstance().verifyCode(phone, code,newPhone, token),
                (view,data)->view.vVerificationCode(data),
                (view, error)->view.showError(getErrorMessage(error)));
        restartableFirst(3, ()->ApiClient.getInstance().updatePassword(phone, password, confirmPassword, token),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));
    }

    /**
     * Only delegates to the base class. No token is handed to ApiClient here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private String phone;
    public void requestVerificationCode(String phone, String token){
        this.phone = phone;
        this.token = token;
        start(1);
    }

    private String code;
    private String newPhone;
    public void requestVerify(String phone,String code, String newPhone, String token){
        this.code = code;
        this.phone = phone;
        this.newPhone = newPhone;
        this.token = token;
        start(2);
    }

    private String password;
    private String confirmPassword;
    private String unused;
    /**
     * Stores phone, password and confirmPassword for request 3. code and newPhone keep their last
     * values.
     */
    public void requestBindPhone(String phone,String password, String confirmPassword, String token){
        this.phone = phone;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.token = token;
        start(3);
    }
}
