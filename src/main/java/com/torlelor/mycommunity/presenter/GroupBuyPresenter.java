package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.GroupBuyResult;
import com.torlelor.mycommunity.view.GroupBuyView;

import rx.Observable;

/**
 * Two requests share groupId and tag. The productId, isSale and isBest fields are read only by
 * submitGroupBuy().
 */
public class GroupBuyPresenter extends ErrorMessageMapper<GroupBuyView> {
    private String groupId;
    private String productId;
    private String isSale;
    private String isBest;
    private String tag;

    @Override
    protected void onCreate(Bundle eventArgs) {
        super.onCreate(eventArgs);
        restartableFirst(1,
                this::loadGroupBuy,
                (view, data) -> view.getResult(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(2,
                this::submitGroupBuy,
                (view, data) -> view.onGroupBuyResult(data),
                (view, data) -> view.showError(getErrorMessage(data)));
    }

    public void loadGroupBuy(String groupId, String tag) {
        this.tag = tag;
        this.groupId = groupId;
        start(1);
    }

    private Observable<GroupBuyResult> loadGroupBuy() {
        return ApiClient.getInstance().findProductsList(groupId, tag);
    }

    /**
     * All four values must be stored before start(2), because submitGroupBuy() takes no
     * arguments.
     */
    public void submitGroupBuy(String groupId, String productId, String isSale, String isBest, String tag) {
        this.tag = tag;
        this.groupId = groupId;
        this.productId = productId;
        this.isSale = isSale;
        this.isBest = isBest;
        start(2);
    }

    private Observable<CommonResult> submitGroupBuy() {
        return ApiClient.getInstance().saveProductsCommunityGroupRelation(groupId, productId, isSale, isBest, tag);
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
