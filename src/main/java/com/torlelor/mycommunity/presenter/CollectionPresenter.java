/*
 * Loads a user's collection list for a given type and removes single collection entries through
 * the shared ApiClient. List data goes to getResult and removal results to onCommonResult. Each
 * request method stores its arguments in fields, then calls start with id 1 or 2. The two requests
 * share userId and tag, so the latest call replaces the values the other will send.
 */
package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.CollectionView;

/**
 * @Des 我的收藏
 */
public class CollectionPresenter extends ErrorMessageMapper<CollectionView>{
    private String userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userId is the first argument in both calls. tag is shared by the list request and the
        // remove request.
        restartableFirst(1, ()->ApiClient.getInstance().findCollectByType(userId, collectionType, tag),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));
        // collectionId is set only by requestCollectionEdit, so this request never depends on
        // collectionType.
        restartableFirst(2, ()->ApiClient.getInstance().removeCollectById(userId,collectionId,tag),
                (view,data)->view.onCommonResult(data),
                (view, error)->view.showError(getErrorMessage(error)));
    }

    private String collectionId;
    private String collectionType;
    private String tag;
    public void requestCollectionEdit(String userId, String collectionId, String tag){
       this.userId = userId;
       this.collectionId = collectionId;
       this.tag = tag;
       start(2);
    }

    public void requestCollectionList(String userId, String collectionType, String tag){
        this.userId = userId;
        this.collectionType = collectionType;
        this.tag = tag;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tag is null if neither request method ran.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
