package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.CommunityListResult;
import com.torlelor.mycommunity.bean.NearbyCommunityResult;
import com.torlelor.mycommunity.view.NearbyCommunityView;

import rx.Observable;

/**
 * Seven requests share communityId, groupId, buildingId and token. Public methods write these
 * fields before starting a request, and a later call replaces what an earlier one stored.
 */
public class CommunityPresenter2 extends ErrorMessageMapper<NearbyCommunityView> {
    private String pageIndex;
    private String longitude;
    private String latitude;
    private String token;
    private String communityId;
    private String groupId;
    private String buildingId;
    private String pageSize;
    public String keyword;
    public String districtName;
    public String cityName;
    private String sortType;

    @Override
    protected void onCreate(Bundle eventArgs) {
        super.onCreate(eventArgs);
        restartableFirst(1,
                this::loadNearbyCommunities,
                (view, data) -> view.getResult(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(2,
                this::joinCommunity,
                (view, data) -> view.joinCommunity(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(3,
                this::loadCommunityList,
                (view, data) -> view.getCommunityListMain(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(4,
                this::loadNearbyCommunityList,
                (view, data) -> view.getNearbyCommunityList(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(5,
                this::replaceGroup,
                (view, data) -> view.replaceGroup(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(6,
                this::setCommonlyUsedCommunity,
                (view, data) -> view.setCommonlyUsedCommunity(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(7,
                this::cancelCommonlyUsedCommunity,
                (view, data) -> view.cancelCommonlyUsedCommunity(data),
                (view, data) -> view.showError(getErrorMessage(data)));
    }

    /**
     * Writes only communityId and token. setCommonlyUsedCommunity writes the same two fields but
     * starts id 6 instead of 7.
     */
    public void cancelCommonlyUsedCommunity(String id, String token) {
        this.token = token;
        communityId = id;
        start(7);
    }

    private Observable<CommonResult> cancelCommonlyUsedCommunity() {
        return ApiClient.getInstance().deleteAlwaysGroup(communityId,token);
    }

    public void setCommonlyUsedCommunity(String id, String token) {
        this.token = token;
        communityId = id;
        start(6);
    }

    private Observable<CommonResult> setCommonlyUsedCommunity() {
        return ApiClient.getInstance().saveAlwaysGroup(communityId,token);
    }

    /**
     * The group id, community id and building id go to updateGroup in that order.
     */
    public void replaceGroup(String id, String communityId, String buildingId, String token) {
        this.token = token;
        groupId = id;
        this.communityId = communityId;
        this.buildingId = buildingId;
        start(5);
    }

    private Observable<CommonResult> replaceGroup() {
        return ApiClient.getInstance().updateGroup(groupId,communityId,buildingId,token);
    }

    /**
     * 附近社区
     * @param token
     */
    public void loadNearbyCommunities(String latitude, String longitude, String token) {
        this.token = token;
        this.longitude = latitude;
        this.latitude = longitude;
        start(4);
    }

    private Observable<NearbyCommunityResult> loadNearbyCommunities() {
        return ApiClient.getInstance().findNeighborhood(pageIndex,longitude,latitude,token);
    }

    /**
     * 我的社区
     * @param token
     */
    public void loadCommunityList(String token) {
        this.token = token;
        start(3);
    }

    private Observable<CommunityListResult> loadCommunityList() {
        return ApiClient.getInstance().findGroupByUserId(token);
    }

    /**
     * 进入小区
     * @param token
     */
    public void joinCommunity(String communityId, String groupId, String buildingId, String token) {
        this.token = token;
        this.communityId = communityId;
        this.groupId = groupId;
        this.buildingId = buildingId;
        start(2);
    }

    private Observable<CommonResult> joinCommunity() {
        return ApiClient.getInstance().saveGroupMember(communityId,groupId,buildingId,token);
    }

    /**
     * Passes an empty string as the first argument to findNeighborhood in place of pageIndex. The
     * coordinates come from the shared longitude and latitude fields.
     */
    private Observable<NearbyCommunityResult> loadNearbyCommunityList() {
        return ApiClient.getInstance().findNeighborhood("",longitude,latitude,token);
    }

    /**
     * Runs the base cancellation, then passes the latest token to ApiClient.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().setToken(token);
    }
}
