package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.ProductsLabelResult;
import com.torlelor.mycommunity.view.GoodsLabelView;

import rx.Observable;

/**
 * Three requests. Ids 2 and 3 both deliver to addOrEditGoodsLabel, so the view cannot tell from
 * the callback alone which one finished.
 */
public class GoodsLabelPresenter extends ErrorMessageMapper<GoodsLabelView> {
    private String token;
    private String labelName;
    private String labelType;
    private String productId;
    private String labelId;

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
     * Only productId and token are set, and request 3 reads nothing else.
     */
    public void editGoodsLabel(String courseId, String token) {
        this.token = token;
        this.productId = courseId;
        start(3);
    }

    private Observable<CommonResult> editGoodsLabel() {
        return ApiClient.getInstance().deleteProductsLabel(productId, token);
    }

    /**
     * productId, labelId and labelName must all be set before start(2).
     * saveOrUpdateProductsLabel receives them in that order.
     */
    public void saveGoodsLabel(String courseId, String id, String labelName, String token) {
        this.token = token;
        this.productId = courseId;
        this.labelId = id;
        this.labelName = labelName;
        start(2);
    }

    private Observable<CommonResult> saveGoodsLabel() {
        return ApiClient.getInstance().saveOrUpdateProductsLabel(productId, labelId, labelName, token);
    }

    public void loadLabelList(String courseId, String labelName, String token) {
        this.token = token;
        this.labelName = courseId;
        this.labelType = labelName;
        start(1);
    }

    private Observable<ProductsLabelResult> loadLabelList() {
        return ApiClient.getInstance().getProductsLabel(labelName, labelType, token);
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
