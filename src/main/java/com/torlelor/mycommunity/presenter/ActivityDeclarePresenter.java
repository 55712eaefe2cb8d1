package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ActivityChooseDeclareView;

/**
 * @Des 是否签署官方活动报名协议
 */
public class ActivityDeclarePresenter extends ErrorMessageMapper<ActivityChooseDeclareView> {

    private String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the userId and token stored by requestActivityDeclare.
        restartableFirst(1, ()->ApiClient.getInstance().selProtocol(userId, token),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));

    }

    private String userId;
    public void requestActivityDeclare(String userId, String token){
        this.token = token;
        this.userId = userId;
        start(1);
    }

    /**
     * Passes the last token to the shared ApiClient. It is null if requestActivityDeclare never
     * ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().setToken(token);
    }
}
