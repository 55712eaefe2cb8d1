/*
 * Binds ResultView to GoodsSearchResult and adds one callback for a SearchHistoryResult. Two more
 * callbacks share CommonResult and are told apart only by the method called.
 */
package com.torlelor.mycommunity.view;

import com.torlelor.mycommunity.base.ResultView;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.GoodsSearchResult;
import com.torlelor.mycommunity.bean.SearchHistoryResult;

public interface GoodsSearchView extends ResultView<GoodsSearchResult> {
    void showSearchHistory(SearchHistoryResult searchHistoryResult);

    void onSearchRecordDeleted(CommonResult commonResult);

    void onKeywordSaved(CommonResult commonResult);
}
