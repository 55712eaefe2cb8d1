/*
 * Loads place data for GetAddressView. loadAddress stores a parent id and a tag, and start(1) runs
 * getPlace with them. The result, or the mapped error message, goes back to the view.
 */
package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.GetAddressView;

public class GetAddressPresenter extends ErrorMessageMapper<GetAddressView> {
    private String tag;
    /**
     * An int, so it is 0 until loadAddress sets it.
     */
    private int parentId;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        restartableFirst(1, () -> ApiClient.getInstance()
                .getPlace(parentId,tag), GetAddressView::getResult, (view, error) -> view.showError(getErrorMessage(error)));
    }

    public void loadAddress(int parentId, String tag) {
        this.parentId = parentId;
        this.tag = tag;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the last tag to the shared ApiClient.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
