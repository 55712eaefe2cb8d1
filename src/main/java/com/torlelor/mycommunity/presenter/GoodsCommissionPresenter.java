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
 * Three requests (ids 1 to 3) share the token and shopId fields. Every public method overwrites
 * them, so a request reads whatever the most recent call stored.
 */
public class GoodsCommissionPresenter extends ErrorMessageMapper<GoodsCommissionView> {
    private String token;
    private String shopId;
    private String contactName;
    private String contactPhone;
    private String keyword;
    private int sortType;
    private int minPrice;
    private int maxPrice;
    private int pageIndex;
    private int categoryId;
    private int shopType;
    private int brandId;
    private int labelId;
    private int status;
    private int pageSize;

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

    public void loadShopTwoInvite(String token, String userName, String phone, String shopId) {
        this.token = token;
        this.contactName = userName;
        this.contactPhone = phone;
        this.shopId = shopId;
        start(3);
    }

    private Observable<ShopTwoInviteResult> loadShopTwoInvite() {
        return ApiClient.getInstance().findAllMember(token,contactName,contactPhone,shopId);
    }

    /**
     * Thirteen filter and paging values are kept so that setGoodsCommission() can pass them to
     * saveGroupDivide in this same order. If you reorder the parameters, reorder that call too.
     * The int parameters have no defaults here, so callers must supply every one.
     */
    public void loadGoodsCommission(String keyword, String token, int categoryId, int brandId, int labelId, int shopType, int sortType, int maxPrice, int pageIndex, int minPrice, int status, int pageSize, String shopId) {
        this.token = token;
        this.shopId = shopId;
        this.keyword = keyword;
        this.sortType = sortType;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.pageIndex = pageIndex;
        this.categoryId = categoryId;
        this.shopType = shopType;
        this.brandId = brandId;
        this.labelId = labelId;
        this.status = status;
        this.pageSize = pageSize;
        start(2);
    }

    private Observable<CommonResult> setGoodsCommission() {
        return ApiClient.getInstance().saveGroupDivide(keyword, token, categoryId, brandId, labelId, shopType, sortType, maxPrice
                , pageIndex, minPrice, status, pageSize, shopId);
    }

    /**
     * Sets only token and shopId. The keyword, price, paging and filter fields keep whatever an
     * earlier call left in them.
     */
    public void loadGoodsList(String token, String shopId) {
        this.token = token;
        this.shopId = shopId;
        start(1);
    }

    private Observable<GoodsCommissionResult> loadGoodsList() {
        return ApiClient.getInstance().findGroupDivide(token, shopId);
    }
}
