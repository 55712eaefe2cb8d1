package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.GoodsUpDownView;

public class GoodsStatusPresenter extends ErrorMessageMapper<GoodsUpDownView> {


    /**
     * Up and down requests each have their own goods id field, so one does not replace the other's
     * id. All three requests share the token.
     */
    private String categoryId;
    private String keyword;
    private String token;
    private String upGoodsId;
    private String downGoodsId;
    private String price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads categoryId, keyword and price as the last requestGoodsList stored them.
        restartableFirst(1, ()->ApiClient.getInstance().findProductsByUploadSync(categoryId,keyword,price, token),
                (view,bean)->view.getResult(bean),
                (view, error)->view.showError(getErrorMessage(error)));
        restartableFirst(2, ()->ApiClient.getInstance().updateUp(upGoodsId,token),
                (view,result)->view.UpGoods(result),
                (view, error)->view.showError(getErrorMessage(error)));
        restartableFirst(3, ()->ApiClient.getInstance().updateDown(downGoodsId,token),
                (view,bean)->view.DownGoods(bean),
                (view, error)->view.showError(getErrorMessage(error)));
    }

    public void requestGoodsList(String categoryId, String keyword, String price,String token) {
        this.categoryId = categoryId;
        this.keyword = keyword;
        this.token = token;
        this.price = price;
        start(1);
    }

    public void requestUpGoods(String upGoodsId, String token) {
        this.upGoodsId = upGoodsId;
        this.token = token;
        start(2);
    }

    public void requestDownGoods(String downGoodsId, String token) {
        this.downGoodsId = downGoodsId;
        this.token = token;
        start(3);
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
