package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.SaveImageFileView;

import java.io.File;

/**
 * Submits bank details through restartable 1 and uploads images through restartable 2. Both
 * requests share the tag field.
 */
public class BankInfoPresenter extends ErrorMessageMapper<SaveImageFileView> {

    private String tag;
    //银行
    private String bankName;
    //卡号
    private String accountNo;
    //电话
    private String mobile;
    //真实姓名
    private String realName;
    //验证码
    private String code;
    //授权截图
    private String remark;

    private File[] images;


    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The factories read the fields when a request starts, so each public method assigns them
        // before calling start(id).
        restartableFirst(1, () -> ApiClient.getInstance().addEvaluate(bankName, accountNo, mobile, realName, code, remark, tag),
                SaveImageFileView::getResult,
                (view, message) -> view.showError(getErrorMessage(message)));
        restartableFirst(2, () -> ApiClient.getInstance().uploadImages(images, tag), SaveImageFileView::saveImageFile,
                (view, message) -> view.showError(getErrorMessage(message)));
    }

    /**
     * 提交只能信息
     *
     * @param bankName  银行
     * @param accountNo 卡号
     * @param mobile    电话
     * @param realName  真实姓名
     * @param code      验证码
     * @param remark    授权截图
     * @param tag
     */
    public void submitBankInfo(String bankName, String accountNo, String mobile, String realName, String code, String remark, String tag) {
        // tag is shared with uploadImages. Whichever call ran last decides the value that
        // onDestroy passes to setToken.
        this.tag = tag;
        this.bankName = bankName;
        this.accountNo = accountNo;
        this.mobile = mobile;
        this.realName = realName;
        this.code = code;
        this.remark = remark;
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
        ApiClient.getInstance().setToken(tag);
    }
}
