package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.MyBrowseView;

public class MyBrowsePresenter extends ErrorMessageMapper<MyBrowseView> {
    /**
     * browseId feeds both the list query and the delete, so whichever method ran last decides its
     * value.
     */
    private String token, browseTargetId, browseType, pageNo, browseId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        restartableFirst(1, () -> ApiClient.getInstance().findBrowseRecords(token, browseTargetId, browseType, pageNo, browseId), MyBrowseView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(2, () -> ApiClient.getInstance().deleteBrowseRecords(token, browseId), MyBrowseView::getDeleteBrowse, (view, e) -> view.showError(getErrorMessage(e)));
    }

    public void deleteBrowse(String token, String browseId) {
        this.token = token;
        this.browseId = browseId;
        start(2);
    }

    /**
     * All five list arguments are stored before start(1) because the supplier reads the fields
     * at fire time. pageNo is kept as a string here.
     */
    public void loadBrowseRecord(String token, String browseTargetId, String browseType, String pageNo, String browseId) {
        this.token = token;
        this.browseTargetId = browseTargetId;
        this.browseType = browseType;
        this.pageNo = pageNo;
        this.browseId = browseId;
        start(1);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        ApiClient.getInstance().setToken(browseId);
    }
}
