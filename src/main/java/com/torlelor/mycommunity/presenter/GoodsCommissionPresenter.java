package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.GoodsCommissionResult;
import com.torlelor.mycommunity.bean.ShopTwoInviteResult;
import com.torlelor.mycommunity.view.GoodsCommissionView;

import rx.Observable;

/**
 * Three requests (ids 1 to 3) share the groupId and tag fields. Every public method overwrites
 * them, so a request reads whatever the most recent call stored.
 */
public class GoodsCommissionPresenter extends ErrorMessageMapper<GoodsCommissionView> {
    private String groupId;
    private String tag;
    private String isManager;
    private String key;
    private String ids;
    private int productFirst;
    private int productPlace;
    private int productSecond;
    private int productEarn;
    private int parkFirst;
    private int parkPlace;
    private int parkSecond;
    private int parkEarn;
    private int isSyncApp;
    private int isSyncProduct;

    @Override
    protected void onCreate(Bundle eventArgs) {
        super.onCreate(eventArgs);
        restartableFirst(1,
                this::loadGoodsList,
                (view, data) -> view.getResult(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(2,
                this::setGoodsCommission,
                (view, data) -> view.setGoodsCommission(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(3,
                this::loadShopTwoInvite,
                (view, data) -> view.getShopTwoInviteList(data),
                (view, data) -> view.showError(getErrorMessage(data)));
    }

    public void loadShopTwoInvite(String groupId, String isManager, String key, String tag) {
        this.groupId = groupId;
        this.isManager = isManager;
        this.key = key;
        this.tag = tag;
        start(3);
    }

    private Observable<ShopTwoInviteResult> loadShopTwoInvite() {
        return ApiClient.getInstance().findAllMember(groupId,isManager,key,tag);
    }

    /**
     * Thirteen values are kept so that setGoodsCommission() can pass them to
     * saveGroupDivide in this same order. If you reorder the parameters, reorder that call too.
     * The int parameters have no defaults here, so callers must supply every one.
     */
    public void loadGoodsCommission(String ids, String groupId, int parkFirst, int parkSecond, int parkEarn, int parkPlace, int productFirst, int productSecond, int productEarn, int productPlace, int isSyncApp, int isSyncProduct, String tag) {
        this.groupId = groupId;
        this.tag = tag;
        this.ids = ids;
        this.productFirst = productFirst;
        this.productPlace = productPlace;
        this.productSecond = productSecond;
        this.productEarn = productEarn;
        this.parkFirst = parkFirst;
        this.parkPlace = parkPlace;
        this.parkSecond = parkSecond;
        this.parkEarn = parkEarn;
        this.isSyncApp = isSyncApp;
        this.isSyncProduct = isSyncProduct;
        start(2);
    }

    private Observable<CommonResult> setGoodsCommission() {
        return ApiClient.getInstance().saveGroupDivide(ids, groupId, parkFirst, parkSecond, parkEarn, parkPlace, productFirst, productSecond
                , productEarn, productPlace, isSyncApp, isSyncProduct, tag);
    }

    /**
     * Sets only groupId and tag. The ids, proportion and sync fields keep whatever an
     * earlier call left in them.
     */
    public void loadGoodsList(String groupId, String tag) {
        this.groupId = groupId;
        this.tag = tag;
        start(1);
    }

    private Observable<GoodsCommissionResult> loadGoodsList() {
        return ApiClient.getInstance().findGroupDivide(groupId, tag);
    }
}
