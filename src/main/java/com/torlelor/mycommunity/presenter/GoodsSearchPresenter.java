package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.GoodsSearchResult;
import com.torlelor.mycommunity.bean.SearchHistoryResult;
import com.torlelor.mycommunity.view.GoodsSearchView;

import rx.Observable;

/**
 * Four requests (ids 1 to 4) read the shared groupId, isManager, keywords and tag fields. What each
 * factory sends is whatever the most recent public call wrote.
 */
public class GoodsSearchPresenter extends ErrorMessageMapper<GoodsSearchView> {
    private String productId;
    private String groupId;
    private String isSale;
    private String isManager;
    private String isBest;
    private String keywords;
    private String tag;

    @Override
    protected void onCreate(Bundle eventArgs) {
        super.onCreate(eventArgs);
        restartableFirst(1,
                this::searchGoods,
                (view, data) -> view.getResult(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(2,
                this::saveSearchHistory,
                (view, data) -> view.onKeywordSaved(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(3,
                this::loadGoodsSearchList,
                (view, data) -> {
                    view.onSearchRecordDeleted(data);
                },
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(4,
                this::clearSearchHistory,
                (view, data) -> view.showSearchHistory(data),
                (view, data) -> view.showError(getErrorMessage(data)));
    }

    public void clearSearchHistory(String groupId, String tag) {
        this.tag = tag;
        this.groupId = groupId;
        start(4);
    }


    private Observable<SearchHistoryResult> clearSearchHistory() {
        return ApiClient.getInstance().findUserSelectRecord(groupId, tag);
    }

    public void loadGoodsSearchList(String groupId, String isManager, String keywords, String tag) {
        this.tag = tag;
        this.groupId = groupId;
        this.isManager = isManager;
        this.keywords = keywords;
        start(3);
    }

    private Observable<CommonResult> loadGoodsSearchList() {
        return ApiClient.getInstance().saveRecordFeedback(groupId, isManager, keywords, tag);
    }

    /**
     * Writes the same groupId, isManager and keywords fields that request 3 reads. A later call to
     * either method replaces the values the other stored.
     */
    public void searchGoods(String groupId, String isManager, String keywords, String tag) {
        this.tag = tag;
        this.groupId = groupId;
        this.isManager = isManager;
        this.keywords = keywords;
        start(1);
    }

    private Observable<GoodsSearchResult> searchGoods() {
        return ApiClient.getInstance().findProductLikeNameNew(groupId, isManager, keywords, tag);
    }

    /**
     * productId, isSale and isBest are read only by saveSearchHistory(), so no other request
     * sees them.
     */
    public void saveSearchHistory(String groupId, String productId, String isSale, String isBest, String tag) {
        this.tag = tag;
        this.groupId = groupId;
        this.productId = productId;
        this.isSale = isSale;
        this.isBest = isBest;
        start(2);
    }

    private Observable<CommonResult> saveSearchHistory() {
        return ApiClient.getInstance().saveProductsCommunityGroupRelation(groupId, productId, isSale, isBest, tag);
    }

    /**
     * Runs the base cancellation, then passes the latest tag to ApiClient.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().cancelRequests(tag);
    }
}
