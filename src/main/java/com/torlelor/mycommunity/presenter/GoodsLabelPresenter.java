/*
 * Presenter for a goods label screen: id 1 lists labels for a site, id 2 saves or updates a label,
 * and id 3 sends deleteProductsLabel for a label id. Each public method writes its arguments into
 * the shared fields and calls start, and the factory registered under that id reads them when it
 * runs. Ids 2 and 3 both deliver to addOrEditGoodsLabel, so the view gets the same callback after
 * either one. onDestroy cancels ApiClient requests under the last stored tag.
 */
package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.ProductsLabelResult;
import com.torlelor.mycommunity.view.GoodsLabelView;

import rx.Observable;

public class GoodsLabelPresenter extends ErrorMessageMapper<GoodsLabelView> {
    private String tag;
    /**
     * Written by both saveGoodsLabel and loadLabelList, so requests 1 and 2 send whichever siteId
     * was stored last.
     */
    private String siteId;
    private String isUpload;
    /**
     * Shared by requests 2 and 3, and each of them reads the value its own public method just
     * wrote.
     */
    private String labelId;
    private String name;

    @Override
    protected void onCreate(Bundle eventArgs) {
        super.onCreate(eventArgs);
        restartableFirst(1,
                this::loadLabelList,
                (view, data) -> view.getResult(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(2,
                this::saveGoodsLabel,
                (view, data) -> view.addOrEditGoodsLabel(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(3,
                this::editGoodsLabel,
                (view, data) -> view.addOrEditGoodsLabel(data),
                (view, data) -> view.showError(getErrorMessage(data)));
    }

    /**
     * Only labelId and tag are set, and request 3 reads nothing else.
     */
    public void editGoodsLabel(String labelId, String tag) {
        this.tag = tag;
        this.labelId = labelId;
        start(3);
    }

    private Observable<CommonResult> editGoodsLabel() {
        return ApiClient.getInstance().deleteProductsLabel(labelId, tag);
    }

    /**
     * labelId, name and siteId must all be set before start(2).
     * saveOrUpdateProductsLabel receives them in that order.
     */
    public void saveGoodsLabel(String labelId, String name, String siteId, String tag) {
        this.tag = tag;
        this.labelId = labelId;
        this.name = name;
        this.siteId = siteId;
        start(2);
    }

    private Observable<CommonResult> saveGoodsLabel() {
        return ApiClient.getInstance().saveOrUpdateProductsLabel(labelId, name, siteId, tag);
    }

    /**
     * isUpload is read only by request 1 and is forwarded to getProductsLabel as a string,
     * unchanged.
     */
    public void loadLabelList(String siteId, String isUpload, String tag) {
        this.tag = tag;
        this.siteId = siteId;
        this.isUpload = isUpload;
        start(1);
    }

    private Observable<ProductsLabelResult> loadLabelList() {
        return ApiClient.getInstance().getProductsLabel(siteId, isUpload, tag);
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
