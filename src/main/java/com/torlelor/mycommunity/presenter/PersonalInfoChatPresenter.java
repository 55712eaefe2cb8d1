package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.PersonalInfoChatView;

public class PersonalInfoChatPresenter extends ErrorMessageMapper<PersonalInfoChatView> {
    private String token;
    private String userId;
    private String chatId;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // The lambda reads userId, chatId and token when it runs, so loadPersonalChat sets them
        // before start(1).
        restartableFirst(1, () -> ApiClient.getInstance()
                .findUserByUserName(userId, chatId, token), PersonalInfoChatView::getResult, (view, error) -> view.showError(getErrorMessage(error)));
    }

    public void loadPersonalChat(String userId, String chatId, String token) {
        this.token = token;
        this.userId = userId;
        this.chatId = chatId;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the last token to the shared ApiClient. It is null if nothing was loaded.
        ApiClient.getInstance().setToken(token);
    }
}
