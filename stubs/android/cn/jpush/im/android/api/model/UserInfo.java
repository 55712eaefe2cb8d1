/*
 * Stand-in for the JMessage SDK's UserInfo (the SDK is not served): an IM account of the in-process
 * IM (see Im). Nicknames, note names and friends are never set through the calls the app makes, so
 * they stay empty.
 */
package cn.jpush.im.android.api.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.api.BasicCallback;

import java.io.File;

public class UserInfo {
    private final String userName;
    private final long userID;
    File avatarFile;
    private int noDisturb;

    UserInfo(String userName, long userID) {
        this.userName = userName;
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public long getUserID() {
        return userID;
    }

    public String getAppKey() {
        return Im.APP_KEY;
    }

    public String getNickname() {
        return "";
    }

    public String getNotename() {
        return "";
    }

    public String getDisplayName() {
        return userName;
    }

    public boolean isFriend() {
        return false;
    }

    /** The id of the uploaded avatar, "" while there is none. */
    public String getAvatar() {
        return avatarFile == null ? "" : avatarFile.getName();
    }

    public File getAvatarFile() {
        return avatarFile;
    }

    public void getAvatarBitmap(GetAvatarBitmapCallback callback) {
        Bitmap bitmap = avatarFile == null ? null : BitmapFactory.decodeFile(avatarFile.getPath());
        Im.later(() -> callback.gotResult(bitmap == null ? Im.NO_AVATAR : 0, bitmap == null ? "No avatar" : "Success", bitmap));
    }

    public int getNoDisturb() {
        return noDisturb;
    }

    public void setNoDisturb(int noDisturb, BasicCallback callback) {
        this.noDisturb = noDisturb;
        Im.answer(callback, 0);
    }
}
