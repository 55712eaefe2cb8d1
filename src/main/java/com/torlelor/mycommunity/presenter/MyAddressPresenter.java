/*
 * Reads and updates a user's house-number address. onCreate registers request 1 for
 * findHouseNumber and request 2 for updateHouseNumber. Each public method stores its arguments in
 * the shared fields and then starts its id. Results go to getResult or changeMyAddress, and
 * failures pass through getErrorMessage to showError.
 */
package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.MyAddressView;

public class MyAddressPresenter extends ErrorMessageMapper<MyAddressView> {
    /**
     * userId and tag are shared by both requests, so a save overwrites the values a later load
     * would send.
     */
    private String userId, groupId, unit, tag;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        restartableFirst(1, () -> ApiClient.getInstance().findHouseNumber(userId,tag), MyAddressView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(2, () -> ApiClient.getInstance().updateHouseNumber(userId,groupId,unit,tag), MyAddressView::changeMyAddress, (view, e) -> view.showError(getErrorMessage(e)));
    }

    /**
     * Sets userId and tag before start(1) because the supplier reads both when it fires.
     */
    public void loadAddress(String userId,String tag) {
        this.userId = userId;
        this.tag = tag;
        start(1);
    }

    public void saveAddress(String userId,String groupId, String unit, String tag) {
        this.userId = userId;
        this.groupId = groupId;
        this.unit = unit;
        this.tag = tag;
        start(2);
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        ApiClient.getInstance().cancelRequests(tag);
    }
}
