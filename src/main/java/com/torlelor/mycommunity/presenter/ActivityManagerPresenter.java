package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ActivityManagerView;

/**
 * Loads the activity list for one activity id, filtered by keyword, status and type.
 */
public class ActivityManagerPresenter extends ErrorMessageMapper<ActivityManagerView> {

    private String activityId;
    private String keyword;

    private String status;
    private String type;
    private String tag;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The request reads all five fields when it starts, so loadManagers sets each of them
        // before start(1).
        restartableFirst(1, () -> ApiClient.getInstance().findActiveList(activityId, keyword, status, type, tag), ActivityManagerView::getResult, (view, message) -> view.showError(getErrorMessage(message)));

    }

    /**
     * 加载活动管理信息
     */
    public void loadManagers(String activityId, String keyword, String status, String type, String tag) {
        this.tag = tag;
        this.activityId = activityId;
        this.keyword = keyword;
        this.status = status;
        this.type = type;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().setToken(tag);
    }
}
