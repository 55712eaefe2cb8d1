package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.VerificationCodeView2;

public class RegisterPresenter extends ErrorMessageMapper<VerificationCodeView2> {
    private String token;
    private String phone;
    private String password;
    private String code;
    private String inviteCode;
    private String nickname;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // phone is shared by both requests, so register overwrites the value sendVerificationCode
        // set.
        restartableFirst(1, () -> ApiClient.getInstance()
                .regist(phone,password,code,inviteCode,nickname,token), VerificationCodeView2::getResult, (view, error) -> view.showError(getErrorMessage(error)));

        restartableFirst(2, () -> ApiClient.getInstance()
                .sendSms(phone,token), VerificationCodeView2::getVerificationCode, (view, error) -> view.showError(getErrorMessage(error)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the last token to the shared ApiClient.
        ApiClient.getInstance().setToken(token);
    }

    /**
     * These values stay in the fields after request 1 until another call replaces them.
     */
    public void register(String phone, String password, String code, String inviteCode, String nickname, String token) {
        this.token = token;
        this.phone = phone;
        this.password = password;
        this.code = code;
        this.inviteCode = inviteCode;
        this.nickname = nickname;

        start(1);
    }

    public void sendVerificationCode(String phone, String token) {
        this.token = token;
        this.phone = phone;
        start(2);
    }
}
