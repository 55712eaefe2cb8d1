package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.AssociatedParkView;

public class AssociatedParkPresenter extends ErrorMessageMapper<AssociatedParkView> {
    private String tag;
    private String keywords;
    private String pageSize;
    private String pageIndex;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments go in the order keywords, pageIndex, pageSize, which is the order
        // requestAssociatedPark takes them.
        restartableFirst(1, ()->ApiClient.getInstance().findSiteList(keywords, pageIndex, pageSize, tag),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));

    }

    public void requestAssociatedPark(String keywords,String pageIndex,  String pageSize,String tag){
        this.tag = tag;
        this.keywords = keywords;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        start(1);
    }


    /**
     * Passes the last tag to the shared ApiClient. It is null if requestAssociatedPark never
     * ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().cancelRequests(tag);
    }
}
