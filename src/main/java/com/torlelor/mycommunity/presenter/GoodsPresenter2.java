package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.GoodsView;

public class GoodsPresenter2  extends ErrorMessageMapper<GoodsView> {

    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests 1, 3 and 4 all read stockId, and three request methods write it, so each call
        // sends whatever value was stored last.
        restartableFirst(1, ()->ApiClient.getInstance().findProductsByUploadSync( shopId,  goodsName,  stockId,  token),
                (view,bean)->view.getResult(bean),
                (view,error)->view.showError(getErrorMessage(error)));
        restartableFirst(2, ()->ApiClient.getInstance().deleteUploadProduct(goodsId, token),
                (view,result)->view.onDeleteSuccess(result),
                (view,error)->view.showError(getErrorMessage(error)));
        restartableFirst(3, ()->ApiClient.getInstance().synchronizeAllProducts(stockId,stock,token),
                (view,result)->view.onUpdateSuccess(result),
                (view,error)->view.showError(getErrorMessage(error)));
        restartableFirst(4, ()->ApiClient.getInstance().isSingleProduct(stockId,token),
                (view,result)->view.onSaveSuccess(result),
                (view,error)->view.showError(getErrorMessage(error)));
    }



    private String shopId;
    private String goodsName;
    private String stockId;
    public void requestGoodsDetail(String shopId, String goodsName, String stockId, String token){
        this.shopId = shopId;
        this.goodsName = goodsName;
        this.stockId = stockId;
        this.token = token;
        start(1);
    }


    private String goodsId;
    public void requestGoodsUp(String goodsId, String token){
        this.goodsId = goodsId;
        this.token = token;
        start(2);
    }

    private  String stock;
    /**
     * The goodsId parameter is stored in stockId, the field request 3 reads. The goodsId field
     * keeps its previous value.
     */
    public void requestGoodsStock(String goodsId, String stock, String token){
        this.stockId = goodsId;
        this.stock = stock;
        this.token = token;
        start(3);
    }

    /**
     * Also stores its argument in stockId, the field request 4 reads. This replaces any stockId
     * set by requestGoodsDetail.
     */
    public void requestGoodsDelete(String goodsId, String token){
        this.stockId = goodsId;
        this.token = token;
        start(4);
    }


    /**
     * Passes the last token to the shared ApiClient. It is null if no request method ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().setToken(token);
    }
}
