/*
 * Lists and clears a user's browse records. Request 1 sends userId, type, the paging strings and
 * tag to findBrowseRecords. Request 2 sends only userId and tag to deleteBrowseRecords. Results
 * reach getResult or getDeleteBrowse, and errors reach showError as mapped messages.
 */
package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.MyBrowseView;

public class MyBrowsePresenter extends ErrorMessageMapper<MyBrowseView> {
    private String userId, type, pageNum, pageSize, tag;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        restartableFirst(1, () -> ApiClient.getInstance().findBrowseRecords(userId, type, pageNum, pageSize, tag), MyBrowseView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(2, () -> ApiClient.getInstance().deleteBrowseRecords(userId, tag), MyBrowseView::getDeleteBrowse, (view, e) -> view.showError(getErrorMessage(e)));
    }

    public void deleteBrowse(String userId, String tag) {
        // This overwrites userId and tag, which request 1 also reads.
        this.userId = userId;
        this.tag = tag;
        start(2);
    }

    /**
     * All five list arguments are stored before start(1) because the supplier reads the fields
     * at fire time. pageNum is kept as a string here.
     */
    public void loadBrowseRecord(String userId, String type, String pageNum, String pageSize, String tag) {
        this.userId = userId;
        this.type = type;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.tag = tag;
        start(1);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Cancels the calls sent with the most recent tag from either method, or with null if
        // neither ran.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
