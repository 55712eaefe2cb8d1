/*
 * Stand-in for the JMessage SDK's GetUserInfoCallback (the SDK is not served):
 * answers with a result code (0 for success), a message and the user asked for, on the main thread.
 */
package cn.jpush.im.android.api.callback;

import cn.jpush.im.android.api.model.UserInfo;

public abstract class GetUserInfoCallback {
    public abstract void gotResult(int responseCode, String responseMessage, UserInfo userInfo);
}
