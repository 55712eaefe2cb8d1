/*
 * Fetches one page of notices through restartable 1 and passes the result to
 * ActivityNoticeView.getResult, or the mapped error to showError. loadNotices stores the user,
 * page, size and tag before calling start(1), because the lambda reads these fields when it runs.
 */
package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ActivityNoticeView;

/**
 * Loads one page of public notices for a user through restartable 1.
 */
public class ActivityNoticePresenter extends ErrorMessageMapper<ActivityNoticeView> {

    //    用户Id
    private String userId;
    private String tag;
    private String page;
    private String size;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // page and size go to findPublicActivity as strings, unchanged.
        restartableFirst(1, () -> ApiClient.getInstance().findPublicActivity(userId, page, size, tag),
                ActivityNoticeView::getResult, (view, message) -> view.showError(getErrorMessage(message)));

    }

    /**
     * 查询公告列表
     *
     * @param userId
     * @param page
     * @param size
     * @param tag
     */
    public void loadNotices(String userId, String page, String size, String tag) {
        this.userId = userId;
        this.tag = tag;
        this.page = page;
        this.size = size;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the tag from the last loadNotices call, or null if that method never ran.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
