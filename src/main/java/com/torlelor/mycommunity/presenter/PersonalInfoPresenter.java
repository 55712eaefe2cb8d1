package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.PersonalInfoView;

import java.io.File;

public class PersonalInfoPresenter extends ErrorMessageMapper<PersonalInfoView> {
    private String token;
    private File[] imageFiles;
    private String nickname;
    private String gender;
    private String birthday;
    private String email;
    private String signature;
    private String reservePhone;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // Four requests share one token field. Whichever public method ran last decides the token
        // used by the next request and by onDestroy.
        restartableFirst(1, () -> ApiClient.getInstance()
                .findPersonalByUserId(token), PersonalInfoView::getResult, (view, error) -> view.showError(getErrorMessage(error)));
        // The array is sent as given. This class neither copies it nor checks it for null or
        // emptiness.
        restartableFirst(2, () -> ApiClient.getInstance()
                .uploadImagesHttp(imageFiles, token), PersonalInfoView::saveImage, (view, error) -> view.showError(getErrorMessage(error)));
        restartableFirst(3, () -> ApiClient.getInstance()
                .updateUser(nickname,gender,birthday,email,signature,token), PersonalInfoView::updatePersonalInfo, (view, error) -> view.showError(getErrorMessage(error)));
        restartableFirst(4, () -> ApiClient.getInstance()
                .updateReservePhone(reservePhone,token), PersonalInfoView::saveReservePhone, (view, error) -> view.showError(getErrorMessage(error)));
    }

    public void saveReservePhone(String reservePhone, String token) {
        this.reservePhone = reservePhone;
        this.token = token;
        start(4);
    }

    /**
     * Only request 3's fields change. reservePhone and imageFiles keep earlier values, but request
     * 3 does not send them.
     */
    public void updatePersonalInfo(String nickname, String gender, String birthday, String email, String signature, String token) {
        this.token = token;
        this.nickname = nickname;
        this.gender = gender;
        this.birthday = birthday;
        this.email = email;
        this.signature = signature;
        start(3);
    }

    public void uploadImage(File[] imageFiles, String token) {

        this.token = token;
        this.imageFiles = imageFiles;
        start(2);
    }

    public void loadPersonalInfo(String token) {
        this.token = token;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the last token to the shared ApiClient.
        ApiClient.getInstance().setToken(token);
    }
}
