package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.MessageNoticeView;

public class MessageNoticePresenter extends ErrorMessageMapper<MessageNoticeView> {
    /**
     * token and userId are shared across requests 1 to 3, so each method overwrites what the
     * others read.
     */
    private String userId, pageNo, pageSize,token, noticeId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        restartableFirst(1, () -> ApiClient.getInstance().findAllNoticeByUser(userId, pageNo, pageSize,token), MessageNoticeView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(2, () -> ApiClient.getInstance().deleteNotice(userId,token), MessageNoticeView::cleanAllNotice, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(3, () -> ApiClient.getInstance().updateNoticeStatus(noticeId,token), MessageNoticeView::setHaveRead, (view, e) -> view.showError(getErrorMessage(e)));
    }

    /**
     * Only noticeId and token feed request 3. userId keeps whatever an earlier call set.
     */
    public void markNoticeRead(String noticeId,String token) {
        this.noticeId = noticeId;
        this.token = token;
        start(3);
    }

    public void cleanAllNotices(String userId,String token) {
        this.userId = userId;
        this.token = token;
        start(2);
    }

    public void loadNotices(String userId, String token) {

        this.userId = userId;
        this.token = token;
        start(1);
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        // After super.onDestroy(), the last token any method received becomes the shared ApiClient
        // token.
        ApiClient.getInstance().setToken(token);
    }
}
