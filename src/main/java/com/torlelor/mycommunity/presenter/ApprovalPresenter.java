/*
 * Runs the identity verification flow through three restartable requests on an ApproveInfoView:
 * image upload (1), SMS code request (2) and saving the verification data (3). Each public method
 * stores its arguments before calling start, because the lambdas read the fields when they run.
 * Results go to getResult, getVerificationCode or saveApproveInfo. Errors go through
 * getErrorMessage to showError.
 */
package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ApproveInfoView;

import java.io.File;

public class ApprovalPresenter extends ErrorMessageMapper<ApproveInfoView> {

    private String phone;
    private String uCard;
    private String inputMsg;
    private String sendMsg;
    private String identificationCardFront;
    private String identificationCardBack;
    private File[] images;
    private String tag;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Uses uploadImages, not uploadImagesHttp, with the array from the last
        // uploadApproveImages call.
        restartableFirst(1,() -> ApiClient.getInstance().uploadImages(images,tag),
                ApproveInfoView::getResult,
                (view,message) -> view.showError(getErrorMessage(message)));

        // phone is shared with restartable 3, so loadVerificationCode and saveApprove
        // overwrite each other's value.
        restartableFirst(2,()-> ApiClient.getInstance().sendSms(phone,tag),
                ApproveInfoView::getVerificationCode,
                (view,message)-> view.showError(getErrorMessage(message)));

        // Sends every verification field plus both identity card values as stored by the last
        // saveApprove call.
        restartableFirst(3,()-> ApiClient.getInstance().updateCommunityAndIdentification(phone,uCard,inputMsg,sendMsg,identificationCardFront,identificationCardBack,tag),
                ApproveInfoView::saveApproveInfo,
                (view,message)-> view.showError(getErrorMessage(message)));
    }

    /**
     * 保存认证信息
     */
    public void saveApprove(String phone,String uCard,String inputMsg,String sendMsg,String identificationCardFront,String identificationCardBack,String tag) {
        // All six fields are written before start(3), so the request sees one consistent set of
        // values.
        this.phone = phone;
        this.uCard = uCard;
        this.inputMsg = inputMsg;
        this.sendMsg = sendMsg;
        this.identificationCardFront = identificationCardFront;
        this.identificationCardBack = identificationCardBack;
        this.tag = tag;
        start(3);
    }

    /**
     * 获取验证码
     */
    public void loadVerificationCode(String phone,String tag) {
        // Only phone and tag are written here. The other verification fields keep whatever
        // saveApprove last stored.
        this.tag = tag;
        this.phone = phone;
        start(2);
    }

    /**
     * 上传认证图片
     */
    public void uploadApproveImages(File[] images,String tag) {
        this.images = images;
        this.tag = tag;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes whichever tag the last of the three methods stored, or null if none ran.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
