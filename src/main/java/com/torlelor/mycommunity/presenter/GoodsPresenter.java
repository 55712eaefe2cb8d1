/*
 * Backs the product edit screen on GoodsView2. Each public method stores the fields its request
 * reads, then calls start with that id, because the lambdas read the fields when they run. Results
 * go to separate view callbacks: getResult, saveImageFile, getProductsLabel, changeGoods,
 * getDeliveryMethodsList and getIsSingle. All errors go to showError through getErrorMessage.
 */
package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.bean.AddGoodsBean;
import com.torlelor.mycommunity.view.GoodsView2;

import java.io.File;

/**
 * Product screen with six restartables. Save (1) and update (4) share goodsBean, and the label
 * query (3) and single-product check (6) share groupId.
 */
public class GoodsPresenter extends ErrorMessageMapper<GoodsView2> {

    private AddGoodsBean goodsBean;
    private File[] images;
    private String tag;

    private String isUpload;
    private String groupId;
    private String  keyword;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Saving uses saveOrUpdateProduct, while request 4 uses saveOrUpdateProductById with the
        // same goodsBean field, so the last of saveGoods or updateGoods decides which bean either
        // request sends.
        restartableFirst(1, () -> ApiClient.getInstance().saveOrUpdateProduct(goodsBean, tag),
                GoodsView2::getResult,
                (view, message) -> view.showError(getErrorMessage(message)));

        restartableFirst(2, () -> ApiClient.getInstance().uploadImagesHttp(images, tag),
                GoodsView2::saveImageFile,
                (view, message) -> view.showError(getErrorMessage(message)));

        // isUpload is written only by loadProductsLabel, so after loadIsSingle changes groupId, a
        // restart sends the new groupId with the old isUpload.
        restartableFirst(3, () -> ApiClient.getInstance().getProductsLabel(groupId, isUpload,tag),
                GoodsView2::getProductsLabel,
                (view, message) -> view.showError(getErrorMessage(message)));

        restartableFirst(4, () -> ApiClient.getInstance().saveOrUpdateProductById(goodsBean, tag),
                GoodsView2::changeGoods,
                (view, message) -> view.showError(getErrorMessage(message)));

        // Takes only the tag, so repeated loadDeliveryMethods calls send the same query.
        restartableFirst(5, () -> ApiClient.getInstance().findProductShippingMethods(tag),
                GoodsView2::getDeliveryMethodsList,
                (view, message) -> view.showError(getErrorMessage(message)));

        restartableFirst(6,()-> ApiClient.getInstance().isSingleProduct(groupId,tag),
                GoodsView2::getIsSingle,
                (view,message)->view.showError(getErrorMessage(message)));
    }

    /**
     * 查询需求标签下是否有单品
     * @param groupId
     * @param tag
     */
    public void loadIsSingle(String groupId,String tag) {
        // Overwrites the groupId that restartable 3 reads, so a later restart of the label query
        // sees this id.
        this.groupId = groupId;
        this.tag = tag;
        start(6);
    }

    /**
     * 查询快递格式
     * @param tag
     */
    public void loadDeliveryMethods(String tag){
        this.tag = tag;
        start(5);
    }

    /**
     * 修改商品信息
     *
     * @param goodsBean
     */
    public void updateGoods(AddGoodsBean goodsBean, String tag) {
        this.goodsBean = goodsBean;
        this.tag = tag;
        start(4);
    }

    /**
     * 查询需求标签
     */
    public void loadProductsLabel(String groupId, String isUpload, String tag) {
        // tag, groupId and isUpload are all stored before start(3), because the lambda reads them
        // when it runs.
        this.tag = tag;
        this.groupId = groupId;
        this.isUpload = isUpload;
        start(3);
    }

    /**
     * 提交图片
     */
    public void uploadImages(File[] images, String tag) {
        this.images = images;
        this.tag = tag;
        start(2);
    }

    /**
     * 保存商品信息
     *
     * @param goodsBean
     * @param tag
     */
    public void saveGoods(AddGoodsBean goodsBean, String tag) {
        // Only the reference is kept, so changes made to the bean before the request runs may be
        // sent too.
        this.goodsBean = goodsBean;
        this.tag = tag;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each method overwrites tag, so only the tag from the most recent call reaches
        // cancelRequests.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
