package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.SaveImageFileView;

import java.io.File;

/**
 * Submits an activity evaluation through restartable 1 and uploads images through restartable
 * 2. Both requests share the tag field.
 */
public class BankInfoPresenter extends ErrorMessageMapper<SaveImageFileView> {

    private String tag;
    //活动Id
    private String activityId;
    //订单号
    private String orderNo;
    //评价图片
    private String evaluateImage;
    //评价内容
    private String evaluateContent;
    //评分1
    private String evaluateGrade1;
    //评分2
    private String evaluateGrade2;

    private File[] images;


    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The factories read the fields when a request starts, so each public method assigns them
        // before calling start(id).
        restartableFirst(1, () -> ApiClient.getInstance().addEvaluate(activityId, orderNo, evaluateImage, evaluateContent, evaluateGrade1, evaluateGrade2, tag),
                SaveImageFileView::getResult,
                (view, message) -> view.showError(getErrorMessage(message)));
        restartableFirst(2, () -> ApiClient.getInstance().uploadImages(images, tag), SaveImageFileView::saveImageFile,
                (view, message) -> view.showError(getErrorMessage(message)));
    }

    /**
     * 提交只能信息
     *
     * @param activityId      活动Id
     * @param orderNo         订单号
     * @param evaluateImage   评价图片
     * @param evaluateContent 评价内容
     * @param evaluateGrade1  评分1
     * @param evaluateGrade2  评分2
     * @param tag
     */
    public void submitBankInfo(String activityId, String orderNo, String evaluateImage, String evaluateContent, String evaluateGrade1, String evaluateGrade2, String tag) {
        // tag is shared with uploadImages. Whichever call ran last decides the value that
        // onDestroy passes to cancelRequests.
        this.tag = tag;
        this.activityId = activityId;
        this.orderNo = orderNo;
        this.evaluateImage = evaluateImage;
        this.evaluateContent = evaluateContent;
        this.evaluateGrade1 = evaluateGrade1;
        this.evaluateGrade2 = evaluateGrade2;
        start(1);
    }

    /**
     * 上传图片
     *
     * @param images
     * @param tag
     */
    public void uploadImages(File[] images, String tag) {
        this.tag = tag;
        this.images = images;
        start(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and uses the tag from the most recent call, or null if no
        // call was made.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
