package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.bean.ApplyMangerBean;
import com.torlelor.mycommunity.view.AddressVerifyView;

import java.io.File;

/**
 * @Des 申请管理员
 */
public class ApplyManagerPresenter extends ErrorMessageMapper<AddressVerifyView> {


    /**
     * Each request method stores its arguments here before calling start(). The lambdas read
     * these fields when they run, so they send the values from the latest call.
     */
    private ApplyMangerBean applyBean;
    private String tag;
    private int parentId;
    private String phone;
    private File[] images;
    private String remark;
    /**
     * Ids 1 to 4 are the keys the request methods pass to start(). Every error passes through
     * getErrorMessage before it reaches the view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restartableFirst(1, ()->ApiClient.getInstance().saveApplyTable(applyBean, tag),
                (view,result)->view.getResult(result),
                (view, error)->view.showError(getErrorMessage(error)));
        restartableFirst(2, ()->ApiClient.getInstance().getPlace(parentId, tag),
                (view,result)->view.getAddress(result),
                (view, error)->view.showError(getErrorMessage(error)));
        restartableFirst(3, ()->ApiClient.getInstance().sendSms(phone, tag),
                (view,result)->view.getVerificationCode(result),
                (view, error)->view.showError(getErrorMessage(error)));
        restartableFirst(4, ()->ApiClient.getInstance().uploadImages( images,tag),
                (view,image)->view.saveImageFile(image),
                (view, error)->view.showError(getErrorMessage(error)));
    }

    public void requestApply(ApplyMangerBean applyBean,String tag){
        this.tag = tag;
        this.applyBean = applyBean;
        start(1);
    }

    public void requestAddress(int parentId,String tag){
        this.parentId = parentId;
        this.tag = tag;
        start(2);
    }

    public void requestVerificationCode(String phone, String tag){
        this.tag = tag;
        this.phone = phone;
        start(3);
    }

    public void requestSaveImage(File[] images, String tag){
        this.images = images ;
        this.tag = tag;
        start(4);
    }

    /**
     * Hands the last tag given to any request method to the shared ApiClient. It is null if no
     * request was made.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().cancelRequests(tag);
    }
}
