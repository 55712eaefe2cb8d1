package com.torlelor.mycommunity.api;

import com.torlelor.mycommunity.InitApplication;

public class ApiUrls {
    //测试用
    private static final String DEBUG_BASE_URL = "http://192.168.1.188/sq";
    //正式用
    private static final String RELEASE_BASE_URL = "https://sq.community.example";
    /**
     * The system property mycommunity.baseUrl (e.g. http://127.0.0.1:8080), when set, replaces both
     * addresses above, so runs and tests reach a backend on this machine.
     */
    private static final String BASE_URL_SETTING = System.getProperty("mycommunity.baseUrl");
    /**
     * Fixed once, when this class loads. Changing isDebugMode or the setting afterwards does not
     * change BASE_URL, VERSION_URL or SHARE_IMG_URL.
     */
    public static final String BASE_URL = BASE_URL_SETTING != null ? BASE_URL_SETTING
            : InitApplication.isDebugMode ? DEBUG_BASE_URL : RELEASE_BASE_URL;
    public static final String VERSION_URL = ApiUrls.BASE_URL + "/sq/app/login/getVersion";

    public static final String SHARE_IMG_URL = BASE_URL_SETTING != null ? BASE_URL_SETTING + "/xcx/shareImg"
            : InitApplication.isDebugMode ? "http://192.168.1.195/xcx/shareImg" : "https://wxutil.community.example/xcx/shareImg";
}
