/*
 * Sends an SMS code to a phone, checks an entered code against a sent one, and updates the
 * password for a phone, each through the shared ApiClient. Results go to three view callbacks.
 * Each request method stores its arguments in fields and calls start with 1, 2 or 3. All three
 * requests read the same phone field, so each method replaces the phone the others send.
 */
package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.VerificationCodeView;

public class VerificationCodePresenter extends ErrorMessageMapper<VerificationCodeView> {

    private String tag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads only phone and tag, as stored by requestVerificationCode.
        restartableFirst(1, ()->ApiClient.getInstance().sendSms(phone, tag),
                (view,data)->view.getVerificationCode(data),
                (view, error)->view.showError(getErrorMessage(error)));
        // Sends the current phone together with the inputMsg and sendMsg stored by requestVerify.
        restartableFirst(2, ()->ApiClient.getInstance().verifyCode(phone, inputMsg,sendMsg, tag),
                (view,data)->view.vVerificationCode(data),
                (view, error)->view.showError(getErrorMessage(error)));
        // password and confirmPassword are passed exactly as stored, with no comparison in this
        // class.
        restartableFirst(3, ()->ApiClient.getInstance().updatePassword(phone, password, confirmPassword, tag),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));
    }

    /**
     * Only delegates to the base class. No tag is handed to ApiClient here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private String phone;
    /**
     * Leaves inputMsg, sendMsg and the password fields unchanged.
     */
    public void requestVerificationCode(String phone, String tag){
        this.phone = phone;
        this.tag = tag;
        start(1);
    }

    private String inputMsg;
    private String sendMsg;
    /**
     * inputMsg and sendMsg are not compared here. Both go to verifyCode with the phone.
     */
    public void requestVerify(String phone,String inputMsg, String sendMsg, String tag){
        this.inputMsg = inputMsg;
        this.phone = phone;
        this.sendMsg = sendMsg;
        this.tag = tag;
        start(2);
    }

    private String password;
    private String confirmPassword;
    private String unused;
    /**
     * Stores phone, password and confirmPassword for request 3. inputMsg and sendMsg keep their
     * last values.
     */
    public void requestBindPhone(String phone,String password, String confirmPassword, String tag){
        this.phone = phone;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.tag = tag;
        start(3);
    }
}
