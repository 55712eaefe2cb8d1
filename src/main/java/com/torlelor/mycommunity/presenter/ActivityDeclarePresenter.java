package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ActivityChooseDeclareView;

/**
 * @Des 是否签署官方活动报名协议
 */
public class ActivityDeclarePresenter extends ErrorMessageMapper<ActivityChooseDeclareView> {

    private String tag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the type and tag stored by requestActivityDeclare.
        restartableFirst(1, ()->ApiClient.getInstance().selProtocol(type, tag),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));

    }

    private String type;
    public void requestActivityDeclare(String type, String tag){
        this.tag = tag;
        this.type = type;
        start(1);
    }

    /**
     * Passes the last tag to the shared ApiClient. It is null if requestActivityDeclare never
     * ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().cancelRequests(tag);
    }
}
