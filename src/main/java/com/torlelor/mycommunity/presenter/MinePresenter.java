package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.MineView;

public class MinePresenter extends ErrorMessageMapper<MineView> {
    /**
     * id is read by requests 2 and 4, and token by all five. Each call overwrites both for later
     * requests.
     */
    private String token, id;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Every supplier reads the fields at fire time, so a load method must store its arguments
        // before calling request.
        restartableFirst(1, () -> ApiClient.getInstance().findAllMoneyByUserId(token), MineView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(2, () -> ApiClient.getInstance().findApplicationByUserId(id, token), MineView::onApplyVerifyStatus, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(3, () -> ApiClient.getInstance().findIdentificationByUserId(token), MineView::onMineOperation, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(4, () -> ApiClient.getInstance().selUserAmountInfo(id, token), MineView::onWalletInfo, (view, e) -> view.showError(getErrorMessage(e)));
        restartableFirst(5, () -> ApiClient.getInstance().findMemberIsTwo(token), MineView::onShopTwoStatus, (view, e) -> view.showError(getErrorMessage(e)));
    }

    public void loadShopStatus(String token) {
        this.token = token;
        start(5);
    }

    public void loadWalletDetail(String id, String token) {
        this.token = token;
        this.id = id;
        start(4);
    }

    public void loadMineInfo(String token) {
        this.token = token;
        start(1);
    }

    public void loadApplyVerifyStatus(String token) {
        this.token = token;
        start(3);
    }

    public void loadShopTwo(String id, String token) {
        this.token = token;
        this.id = id;
        start(2);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Hands the most recent token to the shared ApiClient once the presenter is torn down, or
        // null if no load method ran.
        ApiClient.getInstance().setToken(token);
    }
}
