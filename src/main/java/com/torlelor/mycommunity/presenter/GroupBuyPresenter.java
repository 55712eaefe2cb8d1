package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.GroupBuyResult;
import com.torlelor.mycommunity.view.GroupBuyView;

import rx.Observable;

/**
 * Two requests share goodsId and token. The quantity, price and remark fields are read only by
 * submitGroupBuy().
 */
public class GroupBuyPresenter extends ErrorMessageMapper<GroupBuyView> {
    private String goodsId;
    private String quantity;
    private String price;
    private String remark;
    private String token;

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

    public void loadGroupBuy(String communityId, String token) {
        this.token = token;
        this.goodsId = communityId;
        start(1);
    }

    private Observable<GroupBuyResult> loadGroupBuy() {
        return ApiClient.getInstance().findProductsList(goodsId, token);
    }

    /**
     * All four values must be stored before start(2), because submitGroupBuy() takes no
     * arguments.
     */
    public void submitGroupBuy(String communityId, String quantity, String price, String goodsId, String token) {
        this.token = token;
        this.goodsId = communityId;
        this.quantity = quantity;
        this.price = price;
        this.remark = goodsId;
        start(2);
    }

    private Observable<CommonResult> submitGroupBuy() {
        return ApiClient.getInstance().saveProductsCommunityGroupRelation(goodsId, quantity, price, remark, token);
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
