/*
 * Stand-in for the JMessage SDK's CreateGroupCallback (the SDK is not served):
 * answers with a result code (0 for success), a message and the id of the group created, on the main thread.
 */
package cn.jpush.im.android.api.callback;

public abstract class CreateGroupCallback {
    public abstract void gotResult(int responseCode, String responseMessage, long groupId);
}
