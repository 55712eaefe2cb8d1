package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ShareView;

/**
 * @Des 分享
 */
public class SharePresenter extends ErrorMessageMapper<ShareView> {

    private String tag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Request 1 reads groupId and request 2 reads userId. They have separate fields and share
        // only the tag.
        restartableFirst(1, ()->ApiClient.getInstance().shareGroup(groupId, tag),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));
        restartableFirst(2, ()->ApiClient.getInstance().findUnreadNotice(userId, tag),
                (view,data)->view.onCommonResult(data),
                (view, error)->view.showError(getErrorMessage(error)));

    }

    private String groupId;
    public void requestShare(String groupId, String tag){
        this.groupId = groupId;
        this.tag = tag;
        start(1);
    }

    private String userId;
    public void requestShareStatus(String userId, String tag){
        this.userId = userId;
        this.tag = tag;
        start(2);
    }


    /**
     * Passes the last tag to the shared ApiClient. It is null if neither request method ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().cancelRequests(tag);
    }
}
