/*
 * Loads the community list for a user. onCreate registers request 1, which calls findGroupByUserId
 * with the stored tag and passes the result to getResult, or passes a mapped error message to
 * showError.
 */
package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.CommunityListView;

public class CommunityListPresenter extends ErrorMessageMapper<CommunityListView> {
    private String tag;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // tag is read when request 1 fires, so loadCommunityList must set it before calling
        // start(1).
        restartableFirst(1, () -> ApiClient.getInstance().findGroupByUserId(tag), CommunityListView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
    }

    public void loadCommunityList(String tag) {
        this.tag = tag;
        start(1);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Cancels the calls sent with the last tag given to loadCommunityList, or with null if it
        // never ran.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
