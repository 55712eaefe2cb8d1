package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.MemberView;

/**
 * Deletes a member through restartable 1 or adds one through restartable 2. Both requests share
 * groupId.
 */
public class MemberPresenter extends ErrorMessageMapper<MemberView> {
    private String userNames;
    private String groupId;
    private String userId;
    private String unit;
    private String tag;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Deletion sends userNames and groupId. userId and unit are not used here.
        restartableFirst(1, () -> ApiClient.getInstance().deleteMember(userNames, groupId, tag),
                MemberView::getResult,
                (view, error) -> view.showError(getErrorMessage(error)));
        restartableFirst(2, () -> ApiClient.getInstance().saveGroupMember(groupId, userId, unit, tag),
                MemberView::addMember,
                (view, error) -> view.showError(getErrorMessage(error)));
    }

    /**
     * 删除成员
     *
     * @param userNames
     * @param groupId
     * @param tag
     */
    public void loadMember(String userNames, String groupId, String tag) {
        // Starts restartable 1, which calls deleteMember.
        this.tag = tag;
        this.userNames = userNames;
        this.groupId = groupId;
        start(1);
    }

    public void addMember(String groupId, String userId, String unit, String tag) {
        this.tag = tag;
        this.userId = userId;
        this.groupId = groupId;
        this.unit = unit;
        start(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the tag of the last loadMember or addMember call.
        ApiClient.getInstance().cancelRequests(tag);
    }
}
