/*
 * Stand-in for the JMessage SDK's LoginStateChangeEvent (the SDK is not served): the IM server ended
 * the logged-in user's session, e.g. because the account logged in on another device (user_logout).
 * Delivered to the receivers registered with JMessageClient.registerEventReceiver.
 */
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.UserInfo;

public class LoginStateChangeEvent {
    public enum Reason {
        user_logout
    }

    private final UserInfo myInfo;
    private final Reason reason;

    public LoginStateChangeEvent(UserInfo myInfo, Reason reason) {
        this.myInfo = myInfo;
        this.reason = reason;
    }

    public UserInfo getMyInfo() {
        return myInfo;
    }

    public Reason getReason() {
        return reason;
    }
}
