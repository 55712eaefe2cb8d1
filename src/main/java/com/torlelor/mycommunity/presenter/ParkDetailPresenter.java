/*
 * Backs ParkDetailView with four requests: loading a site by park id, following and unfollowing a
 * target for a user, and sharing. Each public method stores its arguments and calls start with the
 * id of its request. That request's lambda reads the fields when it runs and sends the result to
 * its own view method. focus and cancelFocus write the same userId and targetId fields, so request
 * 2 or 3 sends whichever pair was stored last. Errors become text through getErrorMessage and
 * reach showError.
 */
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
    private String tag;
    /**
     * Written by both focus and cancelFocus, together with targetId.
     */
    private String userId;
    private String targetId;
    private String shareType;
    private String shareId;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(1, () -> ApiClient.getInstance()
                .findChannelsite(parkId,tag), ParkDetailView::getResult, (view, error) -> view.showError(getErrorMessage(error)));


        // Requests 2 and 3 send the same two ids. Only the API call (saveRelChannelsite or
        // deleteRelChannelsite) and the view method differ.
        restartableFirst(2, () -> ApiClient.getInstance()
                .saveRelChannelsite(userId,targetId,tag), ParkDetailView::focuse, (view, error) -> view.showError(getErrorMessage(error)));


        restartableFirst(3, () -> ApiClient.getInstance()
                .deleteRelChannelsite(userId,targetId,tag), ParkDetailView::getQuXiaoFocuse, (view, error) -> view.showError(getErrorMessage(error)));

        // Request 4 reads only shareType, shareId and tag. Ids and parkId keep whatever
        // earlier calls left.
        restartableFirst(4, () -> ApiClient.getInstance()
                .shareChannelSite(shareType,shareId,tag), ParkDetailView::wxShare, (view, error) -> view.showError(getErrorMessage(error)));



    }

    /**
     * The parameters come type first, then id, the same order shareChannelSite receives them in.
     */
    public void shareDetail(String shareType, String shareId, String tag) {
        this.shareId = shareId;
        this.shareType = shareType;
        this.tag = tag;
        start(4);
    }

    public void cancelFocus(String userId, String targetId, String tag) {
        this.userId = userId;
        this.targetId = targetId;
        this.tag = tag;
        start(3);
    }

    public void focus(String userId, String targetId, String tag) {

        this.userId = userId;
        this.targetId =targetId;
        this.tag = tag;
        start(2);
    }

    /**
     * Request 1 reads only parkId and tag, so any follow or share values stay as they were.
     */
    public void loadDetail(String parkId, String tag) {
        this.parkId = parkId;
        this.tag = tag;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the tag from whichever of the four calls ran last to the shared ApiClient.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
