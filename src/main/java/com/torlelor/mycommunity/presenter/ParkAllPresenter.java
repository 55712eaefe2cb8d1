package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.ParkAllView2;

/**
 * 功能：全部营地
 */
public class ParkAllPresenter extends ErrorMessageMapper<ParkAllView2>{
    private String parkId;
    private String parkType;
    /**
     * Primitive, so request 1 sends false until loadParkList sets it.
     */
    private boolean isFree;
    private String token;
    private String keyword;
    private String startTime;
    private String endTime;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // parkId is shared by requests 1 and 5, so loadParkList and loadParkSearch overwrite each
        // other's value.
        restartableFirst(1, () -> ApiClient.getInstance()
                .findChannelsiteByCommunityId(parkId,keyword,isFree,token), ParkAllView2::getResult, (view, error) -> view.showError(getErrorMessage(error)));
        // Requests 2 and 3 both send startTime and endTime. Only the API call and the result
        // method differ.
        restartableFirst(2, () -> ApiClient.getInstance()
                .deleteCGCR(startTime,endTime,token), ParkAllView2::onCommonResult, (view, error) -> view.showError(getErrorMessage(error)));
        restartableFirst(3, () -> ApiClient.getInstance()
                .saveChannelsiteProducts(startTime,endTime,token), ParkAllView2::onCommonActionResult, (view, error) -> view.showError(getErrorMessage(error)));
        restartableFirst(4, () -> ApiClient.getInstance()
                .getDefaultProductsLabel(token), ParkAllView2::onProductsLabelResult, (view, error) -> view.showError(getErrorMessage(error)));
        restartableFirst(5, () -> ApiClient.getInstance()
                .findChannelsiteByLabel(parkId,parkType,token), ParkAllView2::onParkAllResult, (view, error) -> view.showError(getErrorMessage(error)));



    }

    public void loadParkSearch(String parkId, String parkType, String token) {
        this.token = token;
        this.parkId = parkId;
        this.parkType = parkType;
        start(5);
    }

    public void loadProductsLabel(String token) {
        this.token = token;
        start(4);
    }

    /**
     * Starts request 3, which calls saveChannelsiteProducts and reports through onCommonActionResult.
     */
    public void loadParkOrders(String startTime, String endTime, String token) {

        this.token = token;
        this.startTime = startTime;
        this.endTime = endTime;
        start(3);
    }

    /**
     * Starts request 2, which calls deleteCGCR and reports through onCommonResult.
     */
    public void loadParkCoupons(String startTime, String endTime, String token) {
        this.token = token;
        this.startTime = startTime;
        this.endTime = endTime;
        start(2);
    }

    public void loadParkList(String parkId, String keyword, boolean isFree, String token) {
        this.token = token;
        this.parkId = parkId;
        this.keyword = keyword;
        this.isFree = isFree;
        start(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the last token to the shared ApiClient.
        ApiClient.getInstance().setToken(token);
    }
}
