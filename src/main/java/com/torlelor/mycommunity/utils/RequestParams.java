/*
 * Supplies the common request fields: the user id, or "0000" when logged out, and the app version
 * code, both read fresh on each call.
 */
package com.torlelor.mycommunity.utils;

import com.torlelor.mycommunity.InitApplication;
import com.torlelor.mylibrary.util.AppPreferences;
import com.torlelor.mylibrary.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {

    public static final String userIdKey = "userId";
    public static final String versionKey = "version";

    /**
     * Writes "__u" and "__v" into the caller's own map, overwriting existing entries, and returns
     * that same map.
     */
    public static Map<String, String> addCommonParams(Map<String, String> oldParams) {
        AppPreferences prefs = AppPreferences.getInstance(InitApplication.getContext());
        //account
        String accountId = prefs.isLogin() ? prefs.getUserId() : "0000";
        oldParams.put("__u", accountId);
        int versionCode = AppUtils.getVersionCode(InitApplication.getContext());
        oldParams.put("__v", versionCode + "");
        return oldParams;
    }

    /**
     * Builds a new map on each call, keyed by userIdKey and versionKey instead of the short keys.
     */
    public static Map<String, String> buildBaseParams() {
        Map<String, String> oldParams = new HashMap<>();
        AppPreferences prefs = AppPreferences.getInstance(InitApplication.getContext());

        //account
        String accountId = prefs.isLogin() ? prefs.getUserId() : "0000";
        oldParams.put(userIdKey, accountId);

        int versionCode = AppUtils.getVersionCode(InitApplication.getContext());
        oldParams.put(versionKey, versionCode + "");

        return oldParams;
    }

}
