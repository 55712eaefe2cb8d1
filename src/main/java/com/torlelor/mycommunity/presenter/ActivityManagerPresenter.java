/*
 * Fetches a page of activities through restartable 1 and passes it to
 * ActivityManagerView.getResult, or passes the mapped error to showError. loadManagers must set
 * every field before start(1), because the factory reads the fields when it runs. onDestroy
 * cancels requests under the last tag given.
 */
package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ActivityManagerView;

/**
 * Loads one page of the activity list for one user, filtered by type.
 */
public class ActivityManagerPresenter extends ErrorMessageMapper<ActivityManagerView> {

    private String userId;
    private String type;

    private String pageNum;
    private String pageSize;
    private String tag;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The lambda sends userId, type, pageNum, pageSize and tag as they stand when it runs, so
        // a restart reuses the last loadManagers values.
        restartableFirst(1, () -> ApiClient.getInstance().findActiveList(userId, type, pageNum, pageSize, tag), ActivityManagerView::getResult, (view, message) -> view.showError(getErrorMessage(message)));

    }

    /**
     * 加载活动管理信息
     */
    public void loadManagers(String userId, String type, String pageNum, String pageSize, String tag) {
        this.tag = tag;
        this.userId = userId;
        this.type = type;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the tag of the last loadManagers call, or null if none was made.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
