/*
 * Handles PersonalInfoView's profile work through four requests: fetching the profile for a tag,
 * uploading image files, updating user fields and saving a reserve phone. Each public method fills
 * the fields its request reads, then calls start with that id. The lambdas registered in onCreate
 * read those fields when they run. Each result goes to a matching view method, and each error is
 * shown as the text from getErrorMessage.
 */
package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.PersonalInfoView;

import java.io.File;

public class PersonalInfoPresenter extends ErrorMessageMapper<PersonalInfoView> {
    private String tag;
    /**
     * Holds the array reference the caller passed to uploadImage, so later changes the caller
     * makes to that array are seen when request 2 runs.
     */
    private File[] imageFiles;
    private String ids;
    private String nickName;
    private String sex;
    private String avatar;
    private String birthday;
    private String reservePhone;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // Four requests share one tag field. Whichever public method ran last decides the tag
        // used by the next request and by onDestroy.
        restartableFirst(1, () -> ApiClient.getInstance()
                .findPersonalByUserId(tag), PersonalInfoView::getResult, (view, error) -> view.showError(getErrorMessage(error)));
        // The whole stored array is passed to uploadImagesHttp in a single call.
        restartableFirst(2, () -> ApiClient.getInstance()
                .uploadImagesHttp(imageFiles, tag), PersonalInfoView::saveImage, (view, error) -> view.showError(getErrorMessage(error)));
        restartableFirst(3, () -> ApiClient.getInstance()
                .updateUser(ids,nickName,sex,avatar,birthday,tag), PersonalInfoView::updatePersonalInfo, (view, error) -> view.showError(getErrorMessage(error)));
        restartableFirst(4, () -> ApiClient.getInstance()
                .updateReservePhone(reservePhone,tag), PersonalInfoView::saveReservePhone, (view, error) -> view.showError(getErrorMessage(error)));
    }

    public void saveReservePhone(String reservePhone, String tag) {
        this.reservePhone = reservePhone;
        this.tag = tag;
        start(4);
    }

    /**
     * The parameters are in the same order as the arguments request 3 passes to updateUser, with
     * tag last.
     */
    public void updatePersonalInfo(String ids, String nickName, String sex, String avatar, String birthday, String tag) {
        this.tag = tag;
        this.ids = ids;
        this.nickName = nickName;
        this.sex = sex;
        this.avatar = avatar;
        this.birthday = birthday;
        start(3);
    }

    public void uploadImage(File[] imageFiles, String tag) {

        this.tag = tag;
        this.imageFiles = imageFiles;
        start(2);
    }

    /**
     * Request 1 sends only the tag, so no profile field has to be set first.
     */
    public void loadPersonalInfo(String tag) {
        this.tag = tag;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the last tag to the shared ApiClient.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
