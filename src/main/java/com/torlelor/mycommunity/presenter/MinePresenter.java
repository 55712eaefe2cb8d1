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
        addRequest(1, () -> ApiClient.getInstance().getMineInfo(token), MineView::getResult, (view, e) -> view.showError(getErrorMessage(e)));
        addRequest(2, () -> ApiClient.getInstance().getApplyVerifyStatus(id, token), MineView::onMineOperation, (view, e) -> view.showError(getErrorMessage(e)));
        addRequest(3, () -> ApiClient.getInstance().checkApplyStatus(token), MineView::onApplyVerifyStatus, (view, e) -> view.showError(getErrorMessage(e)));
        addRequest(4, () -> ApiClient.getInstance().getWalletInfo(id, token), MineView::onWalletInfo, (view, e) -> view.showError(getErrorMessage(e)));
        addRequest(5, () -> ApiClient.getInstance().inquireIsShopTwo(token), MineView::onShopTwoStatus, (view, e) -> view.showError(getErrorMessage(e)));
    }

    public void loadShopStatus(String token) {
        this.token = token;
        request(5);
    }

    public void loadWalletDetail(String id, String token) {
        this.token = token;
        this.id = id;
        request(4);
    }

    public void loadMineInfo(String token) {
        this.token = token;
        request(1);
    }

    public void loadApplyVerifyStatus(String token) {
        this.token = token;
        request(3);
    }

    public void loadShopTwo(String id, String token) {
        this.token = token;
        this.id = id;
        request(2);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Hands the most recent token to the shared ApiClient once the presenter is torn down, or
        // null if no load method ran.
        ApiClient.getInstance().setToken(token);
    }
}
