/*
 * Stand-in for the JMessage SDK's GetGroupInfoCallback (the SDK is not served):
 * answers with a result code (0 for success), a message and the group asked for, on the main thread.
 */
package cn.jpush.im.android.api.callback;

import cn.jpush.im.android.api.model.GroupInfo;

public abstract class GetGroupInfoCallback {
    public abstract void gotResult(int responseCode, String responseMessage, GroupInfo groupInfo);
}
