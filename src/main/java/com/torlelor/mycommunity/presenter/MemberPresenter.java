package com.torlelor.mycommunity.presenter;

import android.os.Bundle;

import com.torlelor.mycommunity.api.ApiClient;
import com.torlelor.mycommunity.base.ErrorMessageMapper;
import com.torlelor.mycommunity.view.MemberView;

/**
 * Deletes a member through restartable 1 or adds one through restartable 2. Both requests share
 * phone.
 */
public class MemberPresenter extends ErrorMessageMapper<MemberView> {
    private String memberId;
    private String phone;//手机号
    private String name;//名字
    private String level;//等级
    private String tag;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Deletion sends memberId and phone. name and level are not used here.
        restartableFirst(1, () -> ApiClient.getInstance().deleteMember(memberId, phone, tag),
                MemberView::getResult,
                (view, message) -> view.showError(getErrorMessage(message)));
        restartableFirst(2, () -> ApiClient.getInstance().saveGroupMember(phone, name, level, tag),
                MemberView::addMember,
                (view, message) -> view.showError(getErrorMessage(message)));
    }

    /**
     * 删除成员
     *
     * @param memberId
     * @param phone
     * @param tag
     */
    public void loadMember(String memberId, String phone, String tag) {
        // Starts restartable 1, which calls deleteMember.
        this.tag = tag;
        this.memberId = memberId;
        this.phone = phone;
        start(1);
    }

    public void addMember(String phone, String name, String level, String tag) {
        this.tag = tag;
        this.name = name;
        this.phone = phone;
        this.level = level;
        start(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the tag of the last loadMember or addMember call.
        ApiClient.getInstance().setToken(tag);
    }
}
