package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.GoodsDetailResult;
import com.torlelor.mycommunity.bean.MyAppraiseNewResult;
import com.torlelor.mycommunity.view.GoodsDetailView;

import rx.Observable;

/**
 * Seven requests (ids 1 to 7) share goodsId, communityId, shopId, token and the paging fields.
 * Each public method writes only the fields its own factory reads, so the other fields keep values
 * from earlier calls.
 */
public class GoodsDetailPresenter extends ErrorMessageMapper<GoodsDetailView> {
    private String goodsId;
    private String communityId;
    private String token;
    private boolean needAppraise;
    private String shopId;
    private String productCode;
    private String deliveryId;
    private String pageIndex;
    private String pageSize;

    @Override
    protected void onCreate(Bundle eventArgs) {
        super.onCreate(eventArgs);
        restartableFirst(1,
                this::loadGoodsDetail,
                (view, data) -> view.getResult(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(2,
                this::collectionGoods,
                (view, data) -> view.collectionGoods(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(3,
                this::cancelCollectionGoods,
                (view, data) -> view.cancelCollectionGoods(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(4,
                this::verifyProduct,
                (view, data) -> view.verificationProduct(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(5,
                this::recommendIntoCommunity,
                (view, data) -> view.recommendIntoCommunity(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(6,
                this::applyDelivery,
                (view, data) -> view.applyDelivery(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(7,
                this::loadGoodsAppraisal,
                (view, data) -> view.getGoodsAppraisalList(data),
                (view, data) -> view.showError(getErrorMessage(data)));
    }

    /**
     * pageIndex and pageSize are forwarded as strings exactly as given. No parsing or range check
     * happens here.
     */
    public void loadGoodsAppraisal(String goodsId, String pageIndex, String pageSize, String token) {
        this.token = token;
        this.goodsId = goodsId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        start(7);
    }

    private Observable<MyAppraiseNewResult> loadGoodsAppraisal() {
        return ApiClient.getInstance().findProductEvaluates(goodsId, pageIndex, pageSize, token);
    }

    /**
     * deliveryId is read only by applyDelivery(), so no other request depends on it.
     */
    public void applyDelivery(String deliveryId, String communityId, String token) {
        this.token = token;
        this.deliveryId = deliveryId;
        this.communityId = communityId;
        start(6);
    }

    private Observable<CommonResult> applyDelivery() {
        return ApiClient.getInstance().saveCGCR(deliveryId, communityId, token);
    }

    /**
     * The two middle arguments of the call below are always empty strings. Only communityId,
     * goodsId and token come from the caller.
     */
    public void recommendIntoCommunity(String communityId, String goodsId, String token) {
        this.token = token;
        this.communityId = communityId;
        this.goodsId = goodsId;
        start(5);
    }

    private Observable<CommonResult> recommendIntoCommunity() {
        return ApiClient.getInstance().saveProductsCommunityGroupRelation(communityId, goodsId, "", "", token);
    }

    /**
     * The goodsId argument is kept in productCode, the field verifyProduct() passes to isBalance.
     */
    public void verifyProduct(String communityId, String goodsId, String token) {
        this.token = token;
        this.communityId = communityId;
        this.productCode = goodsId;
        start(4);
    }

    private Observable<CommonResult> verifyProduct() {
        return ApiClient.getInstance().isBalance(communityId, productCode, token);
    }

    /**
     * Writes the same shopId and goodsId fields as collectGoods. The two requests differ only in
     * endpoint and in the view callback that receives the result.
     */
    public void cancelCollectionGoods(String shopId, String goodsId, String token) {
        this.shopId = shopId;
        this.goodsId = goodsId;
        this.token = token;
        start(3);
    }

    private Observable<CommonResult> cancelCollectionGoods() {
        return ApiClient.getInstance().deleteCollectById(shopId, goodsId, token);
    }

    public void collectGoods(String shopId, String goodsId, String token) {
        this.shopId = shopId;
        this.goodsId = goodsId;
        this.token = token;
        start(2);
    }

    private Observable<CommonResult> collectionGoods() {
        return ApiClient.getInstance().saveCollectById(shopId, goodsId, token);
    }

    /**
     * needAppraise is a primitive, so it can never be null and reaches findProductDetail as given.
     */
    public void loadGoodsDetail(String goodsId, String communityId, boolean needAppraise, String token) {
        this.token = token;
        this.goodsId = goodsId;
        this.communityId = communityId;
        this.needAppraise = needAppraise;
        start(1);
    }

    private Observable<GoodsDetailResult> loadGoodsDetail() {
        return ApiClient.getInstance().findProductInfoById(goodsId, communityId, needAppraise, token);
    }

    /**
     * Runs the base cancellation, then passes the most recently stored token to ApiClient.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().setToken(token);
    }
}
