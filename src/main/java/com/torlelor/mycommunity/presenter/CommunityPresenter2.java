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
 * Seven requests share groupId, userId, unit and tag. Public methods write these
 * fields before starting a request, and a later call replaces what an earlier one stored.
 */
public class CommunityPresenter2 extends ErrorMessageMapper<NearbyCommunityView> {
    private String name;
    private String latitude;
    private String longitude;
    private String tag;
    private String groupId;
    private String userId;
    private String unit;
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
     * Writes only groupId and tag. setCommonlyUsedCommunity writes the same two fields but
     * starts id 6 instead of 7.
     */
    public void cancelCommonlyUsedCommunity(String groupId, String tag) {
        this.tag = tag;
        this.groupId = groupId;
        start(7);
    }

    private Observable<CommonResult> cancelCommonlyUsedCommunity() {
        return ApiClient.getInstance().deleteAlwaysGroup(groupId,tag);
    }

    public void setCommonlyUsedCommunity(String groupId, String tag) {
        this.tag = tag;
        this.groupId = groupId;
        start(6);
    }

    private Observable<CommonResult> setCommonlyUsedCommunity() {
        return ApiClient.getInstance().saveAlwaysGroup(groupId,tag);
    }

    /**
     * The user id, group id and unit go to updateGroup in that order.
     */
    public void replaceGroup(String userId, String groupId, String unit, String tag) {
        this.tag = tag;
        this.userId = userId;
        this.groupId = groupId;
        this.unit = unit;
        start(5);
    }

    private Observable<CommonResult> replaceGroup() {
        return ApiClient.getInstance().updateGroup(userId,groupId,unit,tag);
    }

    /**
     * 附近社区
     * @param tag
     */
    public void loadNearbyCommunities(String latitude, String longitude, String tag) {
        this.tag = tag;
        this.latitude = latitude;
        this.longitude = longitude;
        start(4);
    }

    private Observable<NearbyCommunityResult> loadNearbyCommunities() {
        return ApiClient.getInstance().findNeighborhood(name,latitude,longitude,tag);
    }

    /**
     * 我的社区
     * @param tag
     */
    public void loadCommunityList(String tag) {
        this.tag = tag;
        start(3);
    }

    private Observable<CommunityListResult> loadCommunityList() {
        return ApiClient.getInstance().findGroupByUserId(tag);
    }

    /**
     * 进入小区
     * @param tag
     */
    public void joinCommunity(String groupId, String userId, String unit, String tag) {
        this.tag = tag;
        this.groupId = groupId;
        this.userId = userId;
        this.unit = unit;
        start(2);
    }

    private Observable<CommonResult> joinCommunity() {
        return ApiClient.getInstance().saveGroupMember(groupId,userId,unit,tag);
    }

    /**
     * Passes an empty string as the first argument to findNeighborhood in place of name. The
     * coordinates come from the shared latitude and longitude fields.
     */
    private Observable<NearbyCommunityResult> loadNearbyCommunityList() {
        return ApiClient.getInstance().findNeighborhood("",latitude,longitude,tag);
    }

    /**
     * Runs the base cancellation, then passes the latest tag to ApiClient.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().cancelRequests(tag);
    }
}
