package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.NearbyCommunityView2;

public class CommunityListPresenter2 extends ErrorMessageMapper<NearbyCommunityView2> {
    private String token;
    private String keyword;
    private String communityId;
    private String userId;
    private String addressId;
    private String latitude;
    private String longitude;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // findNeighborhood takes longitude before latitude. Keep that order even though the fields
        // declare latitude first.
        restartableFirst(1, () -> ApiClient.getInstance()
                .findNeighborhood(keyword,longitude,latitude,token), NearbyCommunityView2::getResult, (view, error) -> view.showError(getErrorMessage(error)));
        // Requests 2 and 3 read the same three ids, but the two API calls take them in different
        // orders.
        restartableFirst(2, () -> ApiClient.getInstance()
                .saveGroupMember(communityId,userId,addressId,token), NearbyCommunityView2::joinCommunity, (view, error) -> view.showError(getErrorMessage(error)));
        restartableFirst(3, () -> ApiClient.getInstance()
                .updateGroup(userId,communityId,addressId,token), NearbyCommunityView2::replaceGroup, (view, error) -> view.showError(getErrorMessage(error)));
        // Request 4 sends only the token, so it needs no other field set.
        restartableFirst(4, () -> ApiClient.getInstance()
                .findGroupByUserId(token), NearbyCommunityView2::getCommunityListMain, (view, error) -> view.showError(getErrorMessage(error)));
    }

    public void loadNearbyCommunities(String keyword, String longitude, String latitude, String token) {
        this.keyword = keyword;
        this.token = token;
        this.latitude = latitude;
        this.longitude = longitude;
        start(1);
    }

    public void joinCommunity(String communityId, String userId, String addressId, String token) {
        this.token = token;
        this.communityId = communityId;
        this.userId = userId;
        this.addressId = addressId;
        start(2);
    }

    /**
     * Parameter order is userId then communityId, the reverse of joinCommunity.
     */
    public void replaceGroup(String userId, String communityId, String addressId, String token) {
        this.token = token;
        this.userId = userId;
        this.communityId = communityId;
        this.addressId = addressId;
        start(3);
    }

    public void loadCommunityList(String token) {
        this.token = token;
        start(4);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the last token to the shared ApiClient.
        ApiClient.getInstance().setToken(token);
    }
}
