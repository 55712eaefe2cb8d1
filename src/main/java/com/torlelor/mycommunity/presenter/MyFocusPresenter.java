/*
 * Loads a user's follow list and removes one entry from it. onCreate binds request 1 to
 * findRelChannelsiteByUser and request 2 to deleteRelChannelsite. Each public method fills the
 * fields its request reads and then calls start. Results go to getResult or getQuXiaoFocuse, and
 * errors go to showError through getErrorMessage.
 */
package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.MyFocusView;

public class MyFocusPresenter extends ErrorMessageMapper<MyFocusView> {
    private String userId, parkId, tag;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        restartableFirst(1, () -> ApiClient.getInstance().findRelChannelsiteByUser(userId, tag), MyFocusView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(2, () -> ApiClient.getInstance().deleteRelChannelsite(userId, parkId, tag), MyFocusView::getQuXiaoFocuse, (view, e) -> view.showError(getErrorMessage(e)));
    }

    public void loadFocusList(String userId, String tag) {
        this.userId = userId;
        this.tag = tag;
        start(1);
    }

    /**
     * All three fields must be set before start(2), since the supplier reads them at fire time.
     */
    public void cancelFocus(String userId, String parkId, String tag) {
        this.userId = userId;
        this.parkId = parkId;
        this.tag = tag;
        start(2);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Runs after super.onDestroy() and cancels the calls sent with the last tag either method
        // stored, or with null if none ran.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
