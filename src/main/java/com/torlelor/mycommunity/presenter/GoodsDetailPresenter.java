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
 * Seven requests (ids 1 to 7) share goodsId, groupId, userId, tag and the paging fields.
 * Each public method writes only the fields its own factory reads, so the other fields keep values
 * from earlier calls.
 */
public class GoodsDetailPresenter extends ErrorMessageMapper<GoodsDetailView> {
    private String goodsId;
    private String groupId;
    private String tag;
    private boolean isUser;
    private String userId;
    private String orderAuxiliary;
    private String siteId;
    private String pageNum;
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
     * pageNum and pageSize are forwarded as strings exactly as given. No parsing or range check
     * happens here.
     */
    public void loadGoodsAppraisal(String goodsId, String pageNum, String pageSize, String tag) {
        this.tag = tag;
        this.goodsId = goodsId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        start(7);
    }

    private Observable<MyAppraiseNewResult> loadGoodsAppraisal() {
        return ApiClient.getInstance().findProductEvaluates(goodsId, pageNum, pageSize, tag);
    }

    /**
     * siteId is read only by applyDelivery(), so no other request depends on it.
     */
    public void applyDelivery(String siteId, String groupId, String tag) {
        this.tag = tag;
        this.siteId = siteId;
        this.groupId = groupId;
        start(6);
    }

    private Observable<CommonResult> applyDelivery() {
        return ApiClient.getInstance().saveCGCR(siteId, groupId, tag);
    }

    /**
     * The two middle arguments of the call below are always empty strings. Only groupId,
     * goodsId and tag come from the caller.
     */
    public void recommendIntoCommunity(String groupId, String goodsId, String tag) {
        this.tag = tag;
        this.groupId = groupId;
        this.goodsId = goodsId;
        start(5);
    }

    private Observable<CommonResult> recommendIntoCommunity() {
        return ApiClient.getInstance().saveProductsCommunityGroupRelation(groupId, goodsId, "", "", tag);
    }

    public void verifyProduct(String groupId, String orderAuxiliary, String tag) {
        this.tag = tag;
        this.groupId = groupId;
        this.orderAuxiliary = orderAuxiliary;
        start(4);
    }

    private Observable<CommonResult> verifyProduct() {
        return ApiClient.getInstance().isBalance(groupId, orderAuxiliary, tag);
    }

    /**
     * Writes the same userId and goodsId fields as collectGoods. The two requests differ only in
     * endpoint and in the view callback that receives the result.
     */
    public void cancelCollectionGoods(String userId, String goodsId, String tag) {
        this.userId = userId;
        this.goodsId = goodsId;
        this.tag = tag;
        start(3);
    }

    private Observable<CommonResult> cancelCollectionGoods() {
        return ApiClient.getInstance().deleteCollectById(userId, goodsId, tag);
    }

    public void collectGoods(String userId, String goodsId, String tag) {
        this.userId = userId;
        this.goodsId = goodsId;
        this.tag = tag;
        start(2);
    }

    private Observable<CommonResult> collectionGoods() {
        return ApiClient.getInstance().saveCollectById(userId, goodsId, tag);
    }

    /**
     * isUser is a primitive, so it can never be null and reaches findProductDetail as given.
     */
    public void loadGoodsDetail(String goodsId, String groupId, boolean isUser, String tag) {
        this.tag = tag;
        this.goodsId = goodsId;
        this.groupId = groupId;
        this.isUser = isUser;
        start(1);
    }

    private Observable<GoodsDetailResult> loadGoodsDetail() {
        return ApiClient.getInstance().findProductInfoById(goodsId, groupId, isUser, tag);
    }

    /**
     * Runs the base cancellation, then passes the most recently stored tag to ApiClient.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().cancelRequests(tag);
    }
}
