package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.NearbyCommunityListView;

public class NearbyCommunityPresenter extends ErrorMessageMapper<NearbyCommunityListView> {
    /**
     * All three fields are read when request 1 fires, so loadNearbyCommunity stores them before
     * calling start(1). Until then each is null.
     */
    private String tag, latitude, longitude;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        restartableFirst(1, () -> ApiClient.getInstance().findNeighborhood("", latitude, longitude, tag), NearbyCommunityListView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
    }

    public void loadNearbyCommunity(String latitude, String longitude, String tag) {
        this.tag = tag;
        this.latitude = latitude;
        this.longitude = longitude;
        start(1);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Cancels the calls sent with the last tag passed in.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
