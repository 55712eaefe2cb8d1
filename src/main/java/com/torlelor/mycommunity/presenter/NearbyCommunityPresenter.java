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
    private String token, location, keyword;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        restartableFirst(1, () -> ApiClient.getInstance().findNeighborhood("", keyword, location, token), NearbyCommunityListView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
    }

    public void loadNearbyCommunity(String keyword, String location, String token) {
        this.token = token;
        this.location = location;
        this.keyword = keyword;
        start(1);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Leaves the last token passed in on the shared ApiClient.
        ApiClient.getInstance().setToken(token);
    }
}
