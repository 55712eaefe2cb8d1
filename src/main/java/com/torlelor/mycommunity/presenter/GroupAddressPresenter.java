/*
 * Presenter for a group address screen: id 1 lists a group's addresses, id 2 fetches places under
 * a parent id, and id 3 saves a GroupAddressBean for a group. Public methods store their arguments
 * and then call start, and the factories registered in onCreate read the stored fields when they
 * run. Results go to getResult, getAddress and saveGroupAddress on the view, and every error goes
 * through getErrorMessage to showError.
 */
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
 * Three requests sharing groupId and tag. parentId is an int, so it is 0 until loadAddress
 * runs.
 */
public class GroupAddressPresenter extends ErrorMessageMapper<GroupAddressView> {
    private String groupId;
    private String tag;
    /**
     * Only the reference to the caller's bean is stored, so updateGroupAddress sends the object as
     * it stands when request 3 runs.
     */
    private GroupAddressBean groupAddress;
    private int parentId;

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
     * The bean is assigned before start(3) because saveGroupAddress() takes no arguments and reads
     * it from the field.
     */
    public void saveGroupAddress(String groupId, GroupAddressBean groupAddress, String tag) {
        this.groupAddress = groupAddress;
        this.groupId = groupId;
        this.tag = tag;
        start(3);
    }

    private Observable<CommonResult> saveGroupAddress() {
        return ApiClient.getInstance().updateGroupAddress(groupId, groupAddress, tag);
    }

    /**
     * parentId is a primitive int, and loadAddress() passes it to getPlace without any
     * conversion.
     */
    public void loadAddress(int parentId, String tag) {
        this.parentId = parentId;
        this.tag = tag;
        start(2);
    }

    private Observable<GetAddressResult> loadAddress() {
        return ApiClient.getInstance().getPlace(parentId, tag);
    }

    /**
     * Writes only groupId and tag. groupAddress and parentId keep earlier values, and request 1
     * does not read them.
     */
    public void loadGroupAddressList(String groupId, String tag) {
        this.tag = tag;
        this.groupId = groupId;
        start(1);
    }

    private Observable<GroupAddressResult> loadGroupAddressList() {
        return ApiClient.getInstance().findGroupAddress(groupId, tag);
    }

    /**
     * Runs the base cancellation, then passes the latest tag to ApiClient.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tag comes from whichever of the three public methods ran last, or is null if none
        // ran.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
