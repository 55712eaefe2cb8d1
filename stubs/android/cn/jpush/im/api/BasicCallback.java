/*
 * Stand-in for the JMessage SDK's BasicCallback (the SDK is not served): the result of an IM call,
 * 0 for success, delivered on the main thread by the in-process IM in JMessageClient.
 */
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
