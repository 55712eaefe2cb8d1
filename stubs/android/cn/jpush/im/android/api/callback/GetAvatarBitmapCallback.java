/*
 * Stand-in for the JMessage SDK's GetAvatarBitmapCallback (the SDK is not served):
 * answers with a result code (0 for success), a message and the user's avatar picture, on the main thread.
 */
package cn.jpush.im.android.api.callback;

import android.graphics.Bitmap;

public abstract class GetAvatarBitmapCallback {
    public abstract void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap);
}
