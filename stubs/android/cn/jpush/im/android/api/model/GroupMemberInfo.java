/*
 * Stand-in for the JMessage SDK's GroupMemberInfo (the SDK is not served): a user as member of a group.
 */
package cn.jpush.im.android.api.model;

public class GroupMemberInfo {
    private final UserInfo userInfo;

    GroupMemberInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
