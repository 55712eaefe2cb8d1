package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ChannelSiteView;

/**
 * Loads the channel sites of a group, filtered by status, through restartable 1.
 */
public class ChannelSitePresenter extends ErrorMessageMapper<ChannelSiteView> {

    private String groupId;
    private String status;
    private String tag;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(1,()-> ApiClient.getInstance().findChannelSiteByOrder(groupId,status,tag),
                ChannelSiteView::getResult,
                (view,message)-> view.showError(getErrorMessage(message)));
    }

    /**
     * The fields must be set before start(1), because the factory reads them when it runs.
     */
    public void loadChannelSite(String groupId, String status, String tag) {
        this.groupId = groupId;
        this.status = status;
        this.tag = tag;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the tag from the last loadChannelSite call, or null if that method never ran.
        ApiClient.getInstance().cancelRequests(tag);
    }

}
