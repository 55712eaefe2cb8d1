/*
 * Stand-in for the JMessage SDK's ContentType (the SDK is not served): the kinds of message content
 * the app creates or looks for.
 */
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text, image, file, custom
}
