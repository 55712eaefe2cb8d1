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
 * Four requests (ids 1 to 4) read the shared keyword, category, sort and token fields. What each
 * factory sends is whatever the most recent public call wrote.
 */
public class GoodsSearchPresenter extends ErrorMessageMapper<GoodsSearchView> {
    private String keywordType;
    private String keyword;
    private String shopId;
    private String category;
    private String sortOrder;
    private String sort;
    private String token;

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

    public void clearSearchHistory(String userId, String token) {
        this.token = token;
        this.keyword = userId;
        start(4);
    }


    private Observable<SearchHistoryResult> clearSearchHistory() {
        return ApiClient.getInstance().findUserSelectRecord(keyword, token);
    }

    public void loadGoodsSearchList(String shopId, String keyword, String keywordType, String token) {
        this.token = token;
        this.keyword = shopId;
        this.category = keyword;
        this.sort = keywordType;
        start(3);
    }

    private Observable<CommonResult> loadGoodsSearchList() {
        return ApiClient.getInstance().saveRecordFeedback(keyword, category, sort, token);
    }

    /**
     * Writes the same keyword, category and sort fields that request 3 reads. A later call to
     * either method replaces the values the other stored.
     */
    public void searchGoods(String keyword, String category, String sort, String token) {
        this.token = token;
        this.keyword = keyword;
        this.category = category;
        this.sort = sort;
        start(1);
    }

    private Observable<GoodsSearchResult> searchGoods() {
        return ApiClient.getInstance().findProductLikeNameNew(keyword, category, sort, token);
    }

    /**
     * keywordType, shopId and sortOrder are read only by saveSearchHistory(), so no other request
     * sees them.
     */
    public void saveSearchHistory(String keyword, String keywordType, String shopId, String sortOrder, String token) {
        this.token = token;
        this.keyword = keyword;
        this.keywordType = keywordType;
        this.shopId = shopId;
        this.sortOrder = sortOrder;
        start(2);
    }

    private Observable<CommonResult> saveSearchHistory() {
        return ApiClient.getInstance().saveProductsCommunityGroupRelation(keyword, keywordType, shopId, sortOrder, token);
    }

    /**
     * Runs the base cancellation, then passes the latest token to ApiClient.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().setToken(token);
    }
}
