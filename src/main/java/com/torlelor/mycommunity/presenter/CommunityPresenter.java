/*
 * Runs four ApiClient calls for community membership and management: a call with userId and
 * communityId, an application status lookup by userId, a list of managed groups that needs only
 * the tag, and a switch of the managed group by groupId. Each request method stores its arguments,
 * then calls start with its id. Results go to four different view callbacks, and errors go through
 * getErrorMessage to showError.
 */
package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.CommunityManageView;

public class CommunityPresenter extends ErrorMessageMapper<CommunityManageView> {

    /**
     * One field for all four requests. If the methods are given different tags, only the latest
     * one reaches cancelRequests.
     */
    private String tag;
    private String communityId;
    /**
     * Requests 1 and 2 both read userId, so whichever of their methods ran last sets the value
     * both send.
     */
    private String userId;
    private String groupId;
    /**
     * Ids 1 to 4 are the keys the request methods pass to start(). The lambdas read the fields
     * when they run, not when they are registered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //申请加入社区
        restartableFirst(1, ()-> ApiClient.getInstance().deleteApplication(userId, communityId, tag),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));
        //申请加入验证状态
        restartableFirst(2, ()-> ApiClient.getInstance().findApplicationByUserId(userId, tag),
                (view,data)->view.getApplyVerifyStatus(data),
                (view, error)->view.showError(getErrorMessage(error)));

        //管理的社区列表
        restartableFirst(3, ()-> ApiClient.getInstance().findGroupByUserId(tag),
                (view,data)->view.getCommunityListMain(data),
                (view, error)->view.showError(getErrorMessage(error)));

        //切换管理的社区
        restartableFirst(4, ()-> ApiClient.getInstance().updateManageGroup(groupId, tag),
                (view,data)->view.noticeManagerChangeCommunity(data),
                (view, error)->view.showError(getErrorMessage(error)));
    }

    /**
     * groupId is read only by request 4, so this is the only method that writes it.
     */
    public void requestCommunityChange(String groupId, String tag){
        this.tag = tag;
        this.groupId = groupId;
        start(4);
    }


    /**
     * Request 3 reads no other field, so the tag alone is enough.
     */
    public void requestCommunityList(String tag){
        this.tag = tag;
        start(3);
    }


    public void requestApplyVerifyStatus(String userId, String tag){
        this.tag = tag;
        this.userId = userId;
        start(2);
    }


    /**
     * Stores both ids before start(1), because the lambda passes userId and communityId together.
     */
    public void requestCommunityJoin(String userId, String communityId, String tag){
        this.tag = tag;
        this.userId = userId;
        this.communityId = communityId;
        start(1);
    }


    /**
     * Passes the most recent tag to the shared ApiClient singleton. It is null if no request
     * method ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().cancelRequests(tag);
    }
}
