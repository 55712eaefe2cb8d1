package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.MineView;

public class MinePresenter extends ErrorMessageMapper<MineView> {
    /**
     * userId is read by requests 2 and 4, and tag by all five. Each call overwrites both for later
     * requests.
     */
    private String tag, userId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Every supplier reads the fields at fire time, so a load method must store its arguments
        // before calling request.
        restartableFirst(1, () -> ApiClient.getInstance().findAllMoneyByUserId(tag), MineView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(2, () -> ApiClient.getInstance().findApplicationByUserId(userId, tag), MineView::onApplyVerifyStatus, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(3, () -> ApiClient.getInstance().findIdentificationByUserId(tag), MineView::onMineOperation, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(4, () -> ApiClient.getInstance().selUserAmountInfo(userId, tag), MineView::onWalletInfo, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(5, () -> ApiClient.getInstance().findMemberIsTwo(tag), MineView::onShopTwoStatus, (view, e) -> view.showError(getErrorMessage(e)));
    }

    public void loadShopStatus(String tag) {
        this.tag = tag;
        start(5);
    }

    public void loadWalletDetail(String userId, String tag) {
        this.tag = tag;
        this.userId = userId;
        start(4);
    }

    public void loadMineInfo(String tag) {
        this.tag = tag;
        start(1);
    }

    public void loadApplyVerifyStatus(String tag) {
        this.tag = tag;
        start(3);
    }

    public void loadShopTwo(String userId, String tag) {
        this.tag = tag;
        this.userId = userId;
        start(2);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Cancels the calls sent with the most recent tag once the presenter is torn down, or
        // with null if no load method ran.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
