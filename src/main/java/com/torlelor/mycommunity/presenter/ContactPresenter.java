package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.SimpleResultView;

public class ContactPresenter extends ErrorMessageMapper<SimpleResultView> {


    private String tag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments go in the order userId, price, groupId, outType, which matches
        // requestProfileUpdate's parameters even though the fields are declared in another order.
        restartableFirst(1, ()->ApiClient.getInstance().saveMoneyLog(userId, price, groupId, outType, tag),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));

    }

    private String userId;
    private String price;
    private String outType;
    private String groupId;
    public void requestProfileUpdate(String userId, String price, String groupId, String outType, String tag){
        this.userId = userId;
        this.price = price;
        this.outType = outType;
        this.groupId = groupId;
        this.tag = tag;
        start(1);
    }

    /**
     * Passes the last tag to the shared ApiClient. It is null if requestProfileUpdate never ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().cancelRequests(tag);
    }
}
