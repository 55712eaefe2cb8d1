/*
 * Runs five numbered ApiClient requests for ParkAllView2: a site list by community with a keyword
 * and a follow flag, a delete and a save that both take a site id and a group id, a default label
 * list, and a site list by label. Each public method writes the fields its request reads and then
 * calls start with that request's id. The registered lambdas read the fields at run time, so a
 * value left by an earlier call is reused when a method does not set it. Every error passes
 * through getErrorMessage to showError, and onDestroy cancels the last tag set.
 */
package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ParkAllView2;

/**
 * 功能：全部营地
 */
public class ParkAllPresenter extends ErrorMessageMapper<ParkAllView2>{
    private String communityId;
    private String labelId;
    /**
     * A primitive, so it is false until loadParkList sets it.
     */
    private boolean isFollow;
    private String tag;
    private String keyword;
    /**
     * loadParkOrders and loadParkCoupons always write channelsiteId and groupId together.
     */
    private String channelsiteId;
    private String groupId;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // communityId is shared by requests 1 and 5, so loadParkList and loadParkSearch overwrite
        // each other's value.
        restartableFirst(1, () -> ApiClient.getInstance()
                .findChannelsiteByCommunityId(communityId,keyword,isFollow,tag), ParkAllView2::getResult, (view, error) -> view.showError(getErrorMessage(error)));
        // Requests 2 and 3 both send channelsiteId and groupId. Only the API call and the result
        // method differ.
        restartableFirst(2, () -> ApiClient.getInstance()
                .deleteCGCR(channelsiteId,groupId,tag), ParkAllView2::onCommonResult, (view, error) -> view.showError(getErrorMessage(error)));
        restartableFirst(3, () -> ApiClient.getInstance()
                .saveChannelsiteProducts(channelsiteId,groupId,tag), ParkAllView2::onCommonActionResult, (view, error) -> view.showError(getErrorMessage(error)));
        // Request 4 reads only the tag, so loadProductsLabel sets nothing else.
        restartableFirst(4, () -> ApiClient.getInstance()
                .getDefaultProductsLabel(tag), ParkAllView2::onProductsLabelResult, (view, error) -> view.showError(getErrorMessage(error)));
        restartableFirst(5, () -> ApiClient.getInstance()
                .findChannelsiteByLabel(communityId,labelId,tag), ParkAllView2::onParkAllResult, (view, error) -> view.showError(getErrorMessage(error)));



    }

    /**
     * Sets labelId but leaves keyword and isFollow as they were, since request 5 does not read
     * them.
     */
    public void loadParkSearch(String communityId, String labelId, String tag) {
        this.tag = tag;
        this.communityId = communityId;
        this.labelId = labelId;
        start(5);
    }

    public void loadProductsLabel(String tag) {
        this.tag = tag;
        start(4);
    }

    /**
     * Starts request 3, which calls saveChannelsiteProducts and reports through onCommonActionResult.
     */
    public void loadParkOrders(String channelsiteId, String groupId, String tag) {

        this.tag = tag;
        this.channelsiteId = channelsiteId;
        this.groupId = groupId;
        start(3);
    }

    /**
     * Starts request 2, which calls deleteCGCR and reports through onCommonResult.
     */
    public void loadParkCoupons(String channelsiteId, String groupId, String tag) {
        this.tag = tag;
        this.channelsiteId = channelsiteId;
        this.groupId = groupId;
        start(2);
    }

    /**
     * Sets all four fields request 1 reads. labelId, channelsiteId and groupId are left unchanged.
     */
    public void loadParkList(String communityId, String keyword, boolean isFollow, String tag) {
        this.tag = tag;
        this.communityId = communityId;
        this.keyword = keyword;
        this.isFollow = isFollow;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the last tag to the shared ApiClient.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
