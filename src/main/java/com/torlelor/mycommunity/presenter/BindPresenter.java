package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.CommonResultView;

public class BindPresenter extends ErrorMessageMapper<CommonResultView> {
    private String tag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sends only feedback and tag, both stored by requestBind before start(1).
        restartableFirst(1, ()->ApiClient.getInstance().saveFeedBack(feedback, tag),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));

    }

    private String feedback;
    public void requestBind(String feedback, String tag){
        this.tag = tag;
        this.feedback = feedback;
        start(1);
    }


    /**
     * Passes the last tag to the shared ApiClient. It is null if requestBind never ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().cancelRequests(tag);
    }
}
