package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.SignUpSuccessView;

/**
 * Reports a finished payment for one order number through request 1.
 */
public class SignUpPresenter extends ErrorMessageMapper<SignUpSuccessView> {
    private String tag, orderNo;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        restartableFirst(1,
                () -> ApiClient.getInstance().paySuccess(orderNo, tag),
                SignUpSuccessView::getResult,
                (SignUpSuccessView m, Throwable error) -> m.showError(getErrorMessage(error)));

    }


    public void requestSignUp(String orderNo, String tag) {
        this.tag = tag;
        this.orderNo = orderNo;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes on the last tag seen, or null if requestSignUp never ran.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
