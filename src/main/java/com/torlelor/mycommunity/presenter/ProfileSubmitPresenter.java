package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ImageSaveView;

import java.io.File;

public class ProfileSubmitPresenter extends ErrorMessageMapper<ImageSaveView> {


    private String token;

    /**
     * Request 1 sends the nine profile fields declared below, and request 2 uploads images. Both
     * read one shared token field, so each request method overwrites it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restartableFirst(1, ()->ApiClient.getInstance().saveEvaluate(ownerName,idNumber,phone,address,province,city,district,street,detail, token),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));
        restartableFirst(2, ()->ApiClient.getInstance().uploadImages(images, token),
                (view,data)->view.saveImageFile(data),
                (view, error)->view.showError(getErrorMessage(error)));
    }

    private String ownerName;
    private String idNumber;
    private String phone;
    private String address;
    private String province;
    private String city;
    private String district;
    private String street;
    private String detail;
    /**
     * All nine values and the token must be stored before start(1), because the lambda reads the
     * fields when it runs.
     */
    public void requestSubmit(String ownerName,String idNumber,String phone,String address,String province,String city,String district,String street, String detail, String token){
        this.token = token;
        this.ownerName = ownerName;
        this.idNumber = idNumber;
        this.phone = phone;
        this.address = address;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.detail = detail;
        start(1);
    }



    private File[] images;
    public void requestUploadImages(File[] images, String token){
        this.images = images ;
        this.token = token;
        start(2);
    }

    /**
     * Hands the last token to the shared ApiClient. It is null if neither request method was
     * called.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().setToken(token);
    }
}
