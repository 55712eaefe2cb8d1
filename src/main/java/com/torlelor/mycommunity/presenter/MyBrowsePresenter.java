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
        addRequest(1, () -> ApiClient.getInstance().getMyBrowse(token, browseTargetId, browseType, pageNo, browseId), MyBrowseView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        addRequest(2, () -> ApiClient.getInstance().deleteBrowse(token, browseId), MyBrowseView::getDeleteBrowse, (view, e) -> view.showError(getErrorMessage(e)));
    }

    public void deleteBrowse(String token, String browseId) {
        this.token = token;
        this.browseId = browseId;
        request(2);
    }

    /**
     * All five list arguments are stored before request(1) because the supplier reads the fields
     * at fire time. pageNo is kept as a string here.
     */
    public void loadBrowseRecord(String token, String browseTargetId, String browseType, String pageNo, String browseId) {
        this.token = token;
        this.browseTargetId = browseTargetId;
        this.browseType = browseType;
        this.pageNo = pageNo;
        this.browseId = browseId;
        request(1);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        ApiClient.getInstance().setToken(browseId);
    }
}
