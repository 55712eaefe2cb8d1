/*
 * Holds the app's custom JPush message permission name as a string constant.
 */
package com.torlelor.mycommunity;

public final class Permissions {


    public static final class JPushPermission {
        public static final String JPUSH_MESSAGE_PERMISSION = "com.torlelor.mycommunity.permission.JPUSH_MESSAGE";
    }
}
