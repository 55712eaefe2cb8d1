package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.GoodsUpDownView;

public class GoodsStatusPresenter extends ErrorMessageMapper<GoodsUpDownView> {


    /**
     * Up and down requests each have their own goods id field, so one does not replace the other's
     * id. All three requests share the tag.
     */
    private String userId;
    private String status;
    private String tag;
    private String upGoodsId;
    private String downGoodsId;
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads userId, status and groupId as the last requestGoodsList stored them.
        restartableFirst(1, ()->ApiClient.getInstance().findProductsByUploadSync(userId,status,groupId, tag),
                (view,bean)->view.getResult(bean),
                (view, error)->view.showError(getErrorMessage(error)));
        restartableFirst(2, ()->ApiClient.getInstance().updateUp(upGoodsId,tag),
                (view,result)->view.UpGoods(result),
                (view, error)->view.showError(getErrorMessage(error)));
        restartableFirst(3, ()->ApiClient.getInstance().updateDown(downGoodsId,tag),
                (view,bean)->view.DownGoods(bean),
                (view, error)->view.showError(getErrorMessage(error)));
    }

    public void requestGoodsList(String userId, String status, String groupId,String tag) {
        this.userId = userId;
        this.status = status;
        this.tag = tag;
        this.groupId = groupId;
        start(1);
    }

    public void requestUpGoods(String upGoodsId, String tag) {
        this.upGoodsId = upGoodsId;
        this.tag = tag;
        start(2);
    }

    public void requestDownGoods(String downGoodsId, String tag) {
        this.downGoodsId = downGoodsId;
        this.tag = tag;
        start(3);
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
