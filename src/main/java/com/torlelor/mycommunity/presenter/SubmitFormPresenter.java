/*
 * Sends a password change through restartable 1 on a CommonActionView. submitForm stores the
 * username, the old password, both new password fields and the tag before calling start(1),
 * because the lambda reads these fields when it runs. onDestroy cancels by the stored tag.
 */
package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.CommonActionView;

/**
 * 提交表单
 */
public class SubmitFormPresenter extends ErrorMessageMapper<CommonActionView> {
    private String username;
    private String oldPassword;
    private String newPassword;
    private String newPasswords;
    private String tag;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // Restartable 1 sends username and the passwords through updatePasswordByUsername. Its
        // result goes to getResult.
        restartableFirst(1, () -> ApiClient.getInstance().updatePasswordByUsername(username, oldPassword, newPassword, newPasswords, tag)
                , CommonActionView::getResult, (view, message) -> view.showError(getErrorMessage(message)));
    }

    /**
     * 普通信息提交
     */
    public void submitForm(String username, String oldPassword, String newPassword, String newPasswords, String tag) {
        // The presenter keeps these password strings in fields until it is destroyed or submitForm
        // runs again.
        this.username = username;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.newPasswords = newPasswords;
        this.tag = tag;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the tag of the last submitForm call, or null if none was made.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
