package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ParkAllView;

public class ParkDeliveryPresenter extends ErrorMessageMapper<ParkAllView> {
    private String tag, communityId, channelsiteId, groupId;
    /**
     * Defaults to false until loadParkAll sets it.
     */
    private boolean isFollow;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        restartableFirst(1, () -> ApiClient.getInstance().findChannelsiteByCommunityId(communityId, "", isFollow, tag), ParkAllView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        // Requests 2 and 3 share channelsiteId and groupId, so applying and cancelling overwrite
        // each other's ids.
        restartableFirst(2, () -> ApiClient.getInstance().saveCGCR(channelsiteId, groupId, tag), ParkAllView::applyDelivery, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(3, () -> ApiClient.getInstance().deleteCGCR(channelsiteId, groupId, tag), ParkAllView::cancelApplyDelivery, (view, e) -> view.showError(getErrorMessage(e)));
    }


    public void cancelApplyDelivery(String channelsiteId, String groupId, String tag) {
        this.tag = tag;
        this.channelsiteId = channelsiteId;
        this.groupId = groupId;
        start(3);
    }

    public void applyDelivery(String channelsiteId, String groupId, String tag) {
        this.tag = tag;
        this.channelsiteId = channelsiteId;
        this.groupId = groupId;
        start(2);
    }

    /**
     * communityId, isFollow and tag are stored before start(1) because the supplier reads them
     * when it fires.
     */
    public void loadParkAll(String communityId, boolean isFollow, String tag) {
        this.tag = tag;
        this.communityId = communityId;
        this.isFollow = isFollow;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The calls sent with the last tag passed in are cancelled after teardown.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
