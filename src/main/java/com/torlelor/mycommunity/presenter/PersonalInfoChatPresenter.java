package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.PersonalInfoChatView;

public class PersonalInfoChatPresenter extends ErrorMessageMapper<PersonalInfoChatView> {
    private String tag;
    private String userId;
    private String followPhone;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // The lambda reads userId, followPhone and tag when it runs, so loadPersonalChat sets them
        // before start(1).
        restartableFirst(1, () -> ApiClient.getInstance()
                .findUserByUserName(userId, followPhone, tag), PersonalInfoChatView::getResult, (view, error) -> view.showError(getErrorMessage(error)));
    }

    public void loadPersonalChat(String userId, String followPhone, String tag) {
        this.tag = tag;
        this.userId = userId;
        this.followPhone = followPhone;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the last tag to the shared ApiClient. It is null if nothing was loaded.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
