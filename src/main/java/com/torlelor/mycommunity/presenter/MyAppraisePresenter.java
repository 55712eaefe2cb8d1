package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.bean.MyAppraiseNewResult;
import com.torlelor.mycommunity.view.MyAppraiseNewView;

import rx.Observable;

/**
 * Loads one page of appraisals. The four query values live in fields because the request factory
 * takes no arguments.
 */
public class MyAppraisePresenter extends ErrorMessageMapper<MyAppraiseNewView>{
    private String tag;
    private String productId;
    private String pageNum;
    private String pageSize;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(1,
                this::loadAppraise,
                (view, data) -> view.getResult(data),
                (view, error) -> view.showError(getErrorMessage(error)));
    }

    /**
     * Assign the fields before start(1), since loadAppraise() reads them when the request
     * runs.
     */
    public void loadMyAppraise(String productId, String pageNum, String pageSize, String tag) {
        this.tag = tag;
        this.productId = productId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        start(1);
    }

    private Observable<MyAppraiseNewResult> loadAppraise() {
        return ApiClient.getInstance().findProductEvaluates(productId,pageNum,pageSize,tag);
    }

    /**
     * The tag handed to ApiClient comes from the latest loadMyAppraise call, or is null if none
     * was made.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().cancelRequests(tag);
    }
}
