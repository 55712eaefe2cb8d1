package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.MessageNoticeView;

public class MessageNoticePresenter extends ErrorMessageMapper<MessageNoticeView> {
    /**
     * tag and userId are shared across requests 1 to 3, so each method overwrites what the
     * others read.
     */
    private String userId, isGroup, type,tag, noticeId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        restartableFirst(1, () -> ApiClient.getInstance().findAllNoticeByUser(userId, isGroup, type,tag), MessageNoticeView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(2, () -> ApiClient.getInstance().deleteNotice(userId,tag), MessageNoticeView::cleanAllNotice, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(3, () -> ApiClient.getInstance().updateNoticeStatus(noticeId,tag), MessageNoticeView::setHaveRead, (view, e) -> view.showError(getErrorMessage(e)));
    }

    /**
     * Only noticeId and tag feed request 3. userId keeps whatever an earlier call set.
     */
    public void markNoticeRead(String noticeId,String tag) {
        this.noticeId = noticeId;
        this.tag = tag;
        start(3);
    }

    public void cleanAllNotices(String userId,String tag) {
        this.userId = userId;
        this.tag = tag;
        start(2);
    }

    public void loadNotices(String userId, String tag) {

        this.userId = userId;
        this.tag = tag;
        start(1);
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        // After super.onDestroy(), the last tag any method received is passed to the shared
        // ApiClient.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
