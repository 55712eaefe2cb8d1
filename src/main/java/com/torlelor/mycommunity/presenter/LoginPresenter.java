package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.LoginInfoView;

/**
 * Drives password login, phone registration and SMS sending. Each request id is bound once in
 * onCreate and fired later by start(id).
 */
public class LoginPresenter extends ErrorMessageMapper<LoginInfoView> {
    private String username, password,tag;

    private static final int LoginInfo = 1;

    private static final int Register = 2;

    private static final int SendVerificationCode = 3;

    /**
     * phone is shared by Register and SendVerificationCode, so sending a code and then registering
     * reuses whichever phone was set last.
     */
    private String phone, verificationCode, sendMsg;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The suppliers read the fields when a request fires, not here, so each public method must
        // assign its fields before calling request.
        restartableFirst(LoginInfo, () -> ApiClient.getInstance().commonLogin(username, password,tag), LoginInfoView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(Register, () -> ApiClient.getInstance().phoneLogin(phone, verificationCode, sendMsg,tag), LoginInfoView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(SendVerificationCode, () -> ApiClient.getInstance().sendSms(phone,tag), LoginInfoView::getVerificationCode, (view, e) -> view.showError(getErrorMessage(e)));
    }

    public void login(String username, String password,String tag) {
        this.tag = tag;
        this.username = username;
        this.password = password;
        start(LoginInfo);
    }

    public void register(String phone, String verificationCode, String sendMsg,String tag) {
        this.tag = tag;
        this.phone = phone;
        this.verificationCode = verificationCode;
        this.sendMsg = sendMsg;
        start(Register);
    }

    public void sendVerificationCode(String phone,String tag) {
        this.tag = tag;
        this.phone = phone;
        start(SendVerificationCode);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Runs after super.onDestroy(). It cancels the calls sent with the last tag passed in,
        // or with null if no method ran.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
