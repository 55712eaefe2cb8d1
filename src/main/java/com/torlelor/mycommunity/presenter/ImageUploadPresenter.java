/*
 * Presenter that uploads an array of files through ApiClient.uploadImagesHttp and passes the
 * SaveImage result to the view, or a mapped error message to showError. uploadImages stores the
 * files and tag before start(1), so the factory registered in onCreate reads them when the request
 * runs.
 */
package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.bean.SaveImage;
import com.torlelor.mycommunity.view.SaveImageResultView;

import java.io.File;

import rx.Observable;

public class ImageUploadPresenter extends ErrorMessageMapper<SaveImageResultView> {
    private String tag;
    private File[] files;

    @Override
    protected void onCreate(Bundle eventArgs) {
        super.onCreate(eventArgs);
        restartableFirst(1,
                this::setImage,
                (view, data) -> view.getResult(data),
                (view, data) -> view.showError(getErrorMessage(data)));
    }

    public void uploadImages(File[] files, String tag) {
        // The array is stored by reference, so the files sent are the ones in it when setImage
        // runs.
        this.files = files;
        this.tag = tag;
        start(1);
    }

    private Observable<SaveImage> setImage() {
        return ApiClient.getInstance().uploadImagesHttp(files, tag);
    }

    /**
     * Hands the tag from the last upload call back to ApiClient after the base cancellation.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().cancelRequests(tag);
    }
}
