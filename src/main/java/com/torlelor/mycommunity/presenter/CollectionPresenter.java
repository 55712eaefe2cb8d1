package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.CollectionView;

/**
 * @Des 我的收藏
 */
public class CollectionPresenter extends ErrorMessageMapper<CollectionView>{
    private String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Token is the first argument in both calls. pageNum is shared by the list request and the
        // remove request.
        restartableFirst(1, ()->ApiClient.getInstance().findCollectByType(token, collectionType, pageNum),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));
        restartableFirst(2, ()->ApiClient.getInstance().removeCollectById(token,goodsId,pageNum),
                (view,data)->view.onCommonResult(data),
                (view, error)->view.showError(getErrorMessage(error)));
    }

    private String goodsId;
    private String collectionType;
    private String pageNum;
    /**
     * collectionId is stored as goodsId, the field request 2 reads. Storing pageNum here also
     * replaces the page number the list request sends.
     */
    public void requestCollectionEdit(String token, String collectionId, String pageNum){
       this.token = token;
       this.goodsId = collectionId;
       this.pageNum = pageNum;
       start(2);
    }

    public void requestCollectionList(String token, String collectionType, String pageNum){
        this.token = token;
        this.collectionType = collectionType;
        this.pageNum = pageNum;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().setToken(pageNum);
    }
}
