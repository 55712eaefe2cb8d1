package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.CommissionView;

/**
 * @Des 我的佣金
 */
public class CommissionPresenter extends ErrorMessageMapper<CommissionView> {
    private String tag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests 1 and 2 read the same groupId field, so each of their request methods replaces
        // the groupId the other last stored. Request 3 sends only the tag.
        restartableFirst(1, ()->ApiClient.getInstance().findMoneyByGroup(groupId, tag),
                (view,data)->view.getResult(data),
                (view, error)->view.showError(getErrorMessage(error)));
        restartableFirst(2, ()->ApiClient.getInstance().findTodayAndYesterdayMoney(groupId, tag),
                (view,data)->view.commissionIncome(data),
                (view, error)->view.showError(getErrorMessage(error)));
        restartableFirst(3, ()->ApiClient.getInstance().findIdentificationByUserId(tag),
                (view,data)->view.getIsCertification(data),
                (view, error)->view.showError(getErrorMessage(error)));

    }

    private String groupId;

    /**
     * Sets only the tag. The groupId keeps its previous value.
     */
    public void requestIsCertification(String tag){
        this.tag = tag;
        start(3);
    }

    public void requestCommissionRecord(String groupId, String tag){
        this.tag = tag;
        this.groupId = groupId;
        start(1);
    }

    public void requestCommissionIncome(String groupId, String tag){
        this.tag = tag;
        this.groupId = groupId;
        start(2);
    }

    /**
     * Passes the last tag to the shared ApiClient. It is null if no request method ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().cancelRequests(tag);
    }
}
