/*
 * Drives registration for VerificationCodeView2. sendVerificationCode stores a phone and runs
 * sendSms as request 2. register stores the phone, the entered and sent codes and both passwords,
 * and runs regist as request 1. The lambdas read the fields at run time, so a stored phone stays
 * until the next call replaces it. Results go to getVerificationCode or getResult, and errors go
 * to showError through getErrorMessage.
 */
package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.VerificationCodeView2;

public class RegisterPresenter extends ErrorMessageMapper<VerificationCodeView2> {
    private String tag;
    private String phone;
    private String inputMsg;
    private String sendMsg;
    private String password;
    private String confirmPassword;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        restartableFirst(1, () -> ApiClient.getInstance()
                .regist(phone,inputMsg,sendMsg,password,confirmPassword,tag), VerificationCodeView2::getResult, (view, error) -> view.showError(getErrorMessage(error)));

        restartableFirst(2, () -> ApiClient.getInstance()
                .sendSms(phone,tag), VerificationCodeView2::getVerificationCode, (view, error) -> view.showError(getErrorMessage(error)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the last tag to the shared ApiClient.
        ApiClient.getInstance().cancelRequests(tag);
    }

    /**
     * Both codes and both passwords are passed to regist as given. Nothing here compares them.
     */
    public void register(String phone, String inputMsg, String sendMsg, String password, String confirmPassword, String tag) {
        this.tag = tag;
        this.phone = phone;
        this.inputMsg = inputMsg;
        this.sendMsg = sendMsg;
        this.password = password;
        this.confirmPassword = confirmPassword;

        start(1);
    }

    /**
     * Changes only phone and tag. The codes and passwords from an earlier register call stay
     * stored.
     */
    public void sendVerificationCode(String phone, String tag) {
        this.tag = tag;
        this.phone = phone;
        start(2);
    }
}
