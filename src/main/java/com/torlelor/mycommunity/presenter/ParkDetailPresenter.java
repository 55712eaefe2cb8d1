package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ParkDetailView;

/**
 * 功能：营地详情
 */
public class ParkDetailPresenter extends ErrorMessageMapper<ParkDetailView>{
    private String parkId;
    private String token;
    private String userId;
    private String targetId;
    private String shareUrl;
    private String shareContent;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Ids 1 to 4 link each public method below to its request. The lambdas read the fields
        // only when they run, not when registered.
        restartableFirst(1, () -> ApiClient.getInstance()
                .findChannelsite(parkId,token), ParkDetailView::getResult, (view, error) -> view.showError(getErrorMessage(error)));


        // Requests 2 and 3 share userId and targetId, so focus and cancelFocus each overwrite what
        // the other set.
        restartableFirst(2, () -> ApiClient.getInstance()
                .saveRelChannelsite(userId,targetId,token), ParkDetailView::focuse, (view, error) -> view.showError(getErrorMessage(error)));


        restartableFirst(3, () -> ApiClient.getInstance()
                .deleteRelChannelsite(userId,targetId,token), ParkDetailView::getQuXiaoFocuse, (view, error) -> view.showError(getErrorMessage(error)));

        // Request 4 reads only shareUrl, shareContent and token. Ids and parkId keep whatever
        // earlier calls left.
        restartableFirst(4, () -> ApiClient.getInstance()
                .shareChannelSite(shareUrl,shareContent,token), ParkDetailView::wxShare, (view, error) -> view.showError(getErrorMessage(error)));



    }

    public void shareDetail(String shareUrl, String shareContent, String token) {
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        this.token = token;
        start(4);
    }

    public void cancelFocus(String userId, String targetId, String token) {
        this.userId = userId;
        this.targetId = targetId;
        this.token = token;
        start(3);
    }

    public void focus(String userId, String targetId, String token) {

        this.userId = userId;
        this.targetId =targetId;
        this.token = token;
        start(2);
    }

    public void loadDetail(String parkId, String token) {
        this.parkId = parkId;
        this.token = token;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the token from whichever of the four calls ran last to the shared ApiClient.
        ApiClient.getInstance().setToken(token);
    }
}
