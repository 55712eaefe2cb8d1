package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.SignUpSuccessView;

/**
 * Reports a finished payment for one phone number through request 1.
 */
public class SignUpPresenter extends ErrorMessageMapper<SignUpSuccessView> {
    private String token, phone;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        restartableFirst(1,
                () -> ApiClient.getInstance().paySuccess(phone, token),
                SignUpSuccessView::getResult,
                (SignUpSuccessView m, Throwable error) -> m.showError(getErrorMessage(error)));

    }


    public void requestSignUp(String phone, String token) {
        this.token = token;
        this.phone = phone;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes on the last token seen, or null if requestSignUp never ran.
        ApiClient.getInstance().setToken(token);
    }
}
