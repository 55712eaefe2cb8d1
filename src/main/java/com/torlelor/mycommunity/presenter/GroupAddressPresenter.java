package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mycommunity.bean.GetAddressResult;
import com.torlelor.mycommunity.bean.GroupAddressBean;
import com.torlelor.mycommunity.bean.GroupAddressResult;
import com.torlelor.mycommunity.view.GroupAddressView;

import rx.Observable;

/**
 * Three requests sharing communityId and token. addressId is an int, so it is 0 until loadAddress
 * runs.
 */
public class GroupAddressPresenter extends ErrorMessageMapper<GroupAddressView> {
    private String communityId;
    private String token;
    private GroupAddressBean groupAddress;
    private int addressId;

    @Override
    protected void onCreate(Bundle eventArgs) {
        super.onCreate(eventArgs);
        restartableFirst(1,
                this::loadGroupAddressList,
                (view, data) -> view.getResult(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(2,
                this::loadAddress,
                (view, data) -> view.getAddress(data),
                (view, data) -> view.showError(getErrorMessage(data)));
        restartableFirst(3,
                this::saveGroupAddress,
                (view, data) -> view.saveGroupAddress(data),
                (view, data) -> view.showError(getErrorMessage(data)));
    }

    /**
     * The bean is stored by reference and passed as-is to updateGroupAddress. Changes the caller
     * makes to it afterwards are visible to saveGroupAddress().
     */
    public void saveGroupAddress(String communityId, GroupAddressBean groupAddress, String token) {
        this.groupAddress = groupAddress;
        this.communityId = communityId;
        this.token = token;
        start(3);
    }

    private Observable<CommonResult> saveGroupAddress() {
        return ApiClient.getInstance().updateGroupAddress(communityId, groupAddress, token);
    }

    /**
     * addressId is a primitive int, and loadAddress() passes it to getPlace without any
     * conversion.
     */
    public void loadAddress(int addressId, String token) {
        this.addressId = addressId;
        this.token = token;
        start(2);
    }

    private Observable<GetAddressResult> loadAddress() {
        return ApiClient.getInstance().getPlace(addressId, token);
    }

    public void loadGroupAddressList(String communityId, String token) {
        this.token = token;
        this.communityId = communityId;
        start(1);
    }

    private Observable<GroupAddressResult> loadGroupAddressList() {
        return ApiClient.getInstance().findGroupAddress(communityId, token);
    }

    /**
     * Runs the base cancellation, then passes the latest token to ApiClient.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.getInstance().setToken(token);
    }
}
