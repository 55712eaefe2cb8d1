package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.MyFocusView;

public class MyFocusPresenter extends ErrorMessageMapper<MyFocusView> {
    /**
     * targetId is read by both the list and the cancel request, so cancelFocus also changes the
     * targetId a later request 1 would send.
     */
    private String token, focusId, targetId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        restartableFirst(1, () -> ApiClient.getInstance().findRelChannelsiteByUser(token, targetId), MyFocusView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(2, () -> ApiClient.getInstance().deleteRelChannelsite(token, focusId, targetId), MyFocusView::getQuXiaoFocuse, (view, e) -> view.showError(getErrorMessage(e)));
    }

    public void loadFocusList(String token, String targetId) {
        this.token = token;
        this.targetId = targetId;
        start(1);
    }

    /**
     * All three fields must be set before start(2), since the supplier reads them at fire time.
     */
    public void cancelFocus(String token, String focusId, String targetId) {
        this.token = token;
        this.focusId = focusId;
        this.targetId = targetId;
        start(2);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        ApiClient.getInstance().setToken(targetId);
    }
}
