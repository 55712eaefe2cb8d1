/*
 * Drives NearbyCommunityView2 through four numbered requests to ApiClient: a neighborhood search,
 * a group-member save, a group update and a group lookup by tag. Each public method copies its
 * arguments into fields and then calls start with the matching id. The lambdas registered in
 * onCreate read those fields when they run. Results go to the view method paired with each id, and
 * every failure is turned into text by getErrorMessage and shown through showError. The tag field
 * is overwritten by every public method, and onDestroy hands it to cancelRequests.
 */
package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.NearbyCommunityView2;

public class CommunityListPresenter2 extends ErrorMessageMapper<NearbyCommunityView2> {
    /**
     * Shared by all four requests and by onDestroy, so it holds whatever the most recent public
     * call passed in.
     */
    private String tag;
    private String keyword;
    /**
     * groupId, userId and unit are read by both request 2 and request 3, so joinCommunity and
     * replaceGroup overwrite each other's values.
     */
    private String groupId;
    private String userId;
    private String unit;
    private String longitude;
    private String latitude;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Registers request 1. The ids used here must match the numbers the public methods pass to
        // start.
        restartableFirst(1, () -> ApiClient.getInstance()
                .findNeighborhood(keyword,latitude,longitude,tag), NearbyCommunityView2::getResult, (view, error) -> view.showError(getErrorMessage(error)));
        restartableFirst(2, () -> ApiClient.getInstance()
                .saveGroupMember(groupId,userId,unit,tag), NearbyCommunityView2::joinCommunity, (view, error) -> view.showError(getErrorMessage(error)));
        // Request 3 passes userId before groupId to updateGroup, while request 2 passes groupId
        // first to saveGroupMember.
        restartableFirst(3, () -> ApiClient.getInstance()
                .updateGroup(userId,groupId,unit,tag), NearbyCommunityView2::replaceGroup, (view, error) -> view.showError(getErrorMessage(error)));
        // Request 4 sends only the tag, so it needs no other field set.
        restartableFirst(4, () -> ApiClient.getInstance()
                .findGroupByUserId(tag), NearbyCommunityView2::getCommunityListMain, (view, error) -> view.showError(getErrorMessage(error)));
    }

    /**
     * Leaves groupId, userId and unit untouched, since request 1 does not read them.
     */
    public void loadNearbyCommunities(String keyword, String latitude, String longitude, String tag) {
        this.keyword = keyword;
        this.tag = tag;
        this.longitude = longitude;
        this.latitude = latitude;
        start(1);
    }

    /**
     * Sets every field request 2 reads, so no value left by replaceGroup is sent.
     */
    public void joinCommunity(String groupId, String userId, String unit, String tag) {
        this.tag = tag;
        this.groupId = groupId;
        this.userId = userId;
        this.unit = unit;
        start(2);
    }

    /**
     * Parameter order is userId then groupId, the reverse of joinCommunity.
     */
    public void replaceGroup(String userId, String groupId, String unit, String tag) {
        this.tag = tag;
        this.userId = userId;
        this.groupId = groupId;
        this.unit = unit;
        start(3);
    }

    public void loadCommunityList(String tag) {
        this.tag = tag;
        start(4);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the last tag to the shared ApiClient.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
