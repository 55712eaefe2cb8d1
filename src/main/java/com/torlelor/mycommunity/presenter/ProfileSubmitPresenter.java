package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ImageSaveView;

import java.io.File;

public class ProfileSubmitPresenter extends ErrorMessageMapper<ImageSaveView> {


    private String tag;

    /**
     * Request 1 sends the nine evaluation fields declared below, and request 2 uploads images. Both
     * read one shared tag field, so each request method overwrites it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restartableFirst(1, ()->ApiClient.getInstance().saveEvaluate(userId,productId,orderId,evaluateContent,imageUrl,productStar,channelStar,enthusiastStar,logisticsStar, tag),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));
        restartableFirst(2, ()->ApiClient.getInstance().uploadImages(images, tag),
                (view,data)->view.saveImageFile(data),
                (view, error)->view.showError(getErrorMessage(error)));
    }

    private String userId;
    private String productId;
    private String orderId;
    private String evaluateContent;
    private String imageUrl;
    private String productStar;
    private String channelStar;
    private String enthusiastStar;
    private String logisticsStar;
    /**
     * All nine values and the tag must be stored before start(1), because the lambda reads the
     * fields when it runs.
     */
    public void requestSubmit(String userId,String productId,String orderId,String evaluateContent,String imageUrl,String productStar,String channelStar,String enthusiastStar, String logisticsStar, String tag){
        this.tag = tag;
        this.userId = userId;
        this.productId = productId;
        this.orderId = orderId;
        this.evaluateContent = evaluateContent;
        this.imageUrl = imageUrl;
        this.productStar = productStar;
        this.channelStar = channelStar;
        this.enthusiastStar = enthusiastStar;
        this.logisticsStar = logisticsStar;
        start(1);
    }



    private File[] images;
    public void requestUploadImages(File[] images, String tag){
        this.images = images ;
        this.tag = tag;
        start(2);
    }

    /**
     * Hands the last tag to the shared ApiClient. It is null if neither request method was
     * called.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().cancelRequests(tag);
    }
}
