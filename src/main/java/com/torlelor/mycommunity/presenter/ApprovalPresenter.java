package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ApproveInfoView;

import java.io.File;

/**
 * Runs the approval form: image upload (1), verification code (2) and saving the approval data
 * (3).
 */
public class ApprovalPresenter extends ErrorMessageMapper<ApproveInfoView> {

    private String approveId;
    private String name;
    private String idCard;
    private String phone;
    private String address;
    private String remark;
    private File[] images;
    private String tag;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Results of the image upload go to getResult.
        restartableFirst(1,() -> ApiClient.getInstance().uploadImages(images,tag),
                ApproveInfoView::getResult,
                (view,message) -> view.showError(getErrorMessage(message)));

        // approveId is shared with restartable 3, so loadVerificationCode and saveApprove
        // overwrite each other's value.
        restartableFirst(2,()-> ApiClient.getInstance().sendSms(approveId,tag),
                ApproveInfoView::getVerificationCode,
                (view,message)-> view.showError(getErrorMessage(message)));

        restartableFirst(3,()-> ApiClient.getInstance().updateCommunityAndIdentification(approveId,name,idCard,phone,address,remark,tag),
                ApproveInfoView::saveApproveInfo,
                (view,message)-> view.showError(getErrorMessage(message)));
    }

    /**
     * 保存认证信息
     */
    public void saveApprove(String approveId,String name,String idCard,String phone,String address,String remark,String tag) {
        this.approveId = approveId;
        this.name = name;
        this.idCard = idCard;
        this.phone = phone;
        this.address = address;
        this.remark = remark;
        this.tag = tag;
        start(3);
    }

    /**
     * 获取验证码
     */
    public void loadVerificationCode(String approveId,String tag) {
        this.tag = tag;
        this.approveId = approveId;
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
        // tag holds whatever the last of the three public methods set.
        ApiClient.getInstance().setToken(tag);
    }
}
