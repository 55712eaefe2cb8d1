package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.GoodsView;

public class GoodsPresenter2  extends ErrorMessageMapper<GoodsView> {

    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests 1, 3 and 4 all read groupId, and three request methods write it, so each call
        // sends whatever value was stored last.
        restartableFirst(1, ()->ApiClient.getInstance().findProductsByUploadSync( userId,  status,  groupId,  tag),
                (view,bean)->view.getResult(bean),
                (view,error)->view.showError(getErrorMessage(error)));
        restartableFirst(2, ()->ApiClient.getInstance().deleteUploadProduct(goodsId, tag),
                (view,result)->view.onDeleteSuccess(result),
                (view,error)->view.showError(getErrorMessage(error)));
        restartableFirst(3, ()->ApiClient.getInstance().synchronizeAllProducts(groupId,isSynchronize,tag),
                (view,result)->view.onUpdateSuccess(result),
                (view,error)->view.showError(getErrorMessage(error)));
        restartableFirst(4, ()->ApiClient.getInstance().isSingleProduct(groupId,tag),
                (view,result)->view.onSaveSuccess(result),
                (view,error)->view.showError(getErrorMessage(error)));
    }



    private String userId;
    private String status;
    private String groupId;
    public void requestGoodsDetail(String userId, String status, String groupId, String tag){
        this.userId = userId;
        this.status = status;
        this.groupId = groupId;
        this.tag = tag;
        start(1);
    }


    private String goodsId;
    public void requestGoodsUp(String goodsId, String tag){
        this.goodsId = goodsId;
        this.tag = tag;
        start(2);
    }

    private  String isSynchronize;
    public void requestGoodsStock(String groupId, String isSynchronize, String tag){
        this.groupId = groupId;
        this.isSynchronize = isSynchronize;
        this.tag = tag;
        start(3);
    }

    /**
     * Also stores its argument in groupId, the field request 4 reads. This replaces any groupId
     * set by requestGoodsDetail.
     */
    public void requestGoodsDelete(String groupId, String tag){
        this.groupId = groupId;
        this.tag = tag;
        start(4);
    }


    /**
     * Passes the last tag to the shared ApiClient. It is null if no request method ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().cancelRequests(tag);
    }
}
