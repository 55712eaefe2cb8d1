package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ShareView;

/**
 * @Des 分享
 */
public class SharePresenter extends ErrorMessageMapper<ShareView> {

    private String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Request 1 reads userId and request 2 reads shareId. They have separate fields and share
        // only the token.
        restartableFirst(1, ()->ApiClient.getInstance().shareGroup(userId, token),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));
        restartableFirst(2, ()->ApiClient.getInstance().findUnreadNotice(shareId, token),
                (view,data)->view.onCommonResult(data),
                (view, error)->view.showError(getErrorMessage(error)));

    }

    private String userId;
    public void requestShare(String userId, String token){
        this.userId = userId;
        this.token = token;
        start(1);
    }

    private String shareId;
    public void requestShareStatus(String shareId, String token){
        this.shareId = shareId;
        this.token = token;
        start(2);
    }


    /**
     * Passes the last token to the shared ApiClient. It is null if neither request method ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().setToken(token);
    }
}
