package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.AssociatedParkView;

public class AssociatedParkPresenter extends ErrorMessageMapper<AssociatedParkView> {
    private String token;
    private String communityId;
    private String parkNo;
    private String ownerId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments go in the order communityId, ownerId, parkNo, which is the order
        // requestAssociatedPark takes them.
        restartableFirst(1, ()->ApiClient.getInstance().findSiteList(communityId, ownerId, parkNo, token),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));

    }

    public void requestAssociatedPark(String communityId,String ownerId,  String parkNo,String token){
        this.token = token;
        this.communityId = communityId;
        this.ownerId = ownerId;
        this.parkNo = parkNo;
        start(1);
    }


    /**
     * Passes the last token to the shared ApiClient. It is null if requestAssociatedPark never
     * ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().setToken(token);
    }
}
