package com.torlelor.mycommunity.api;

import com.torlelor.mycommunity.InitApplication;

public class ApiUrls {
    //测试用
    private static final String DEBUG_BASE_URL = "http://192.168.1.188/sq";
    //正式用
    private static final String RELEASE_BASE_URL = "https://sq.community.example";
    /**
     * Fixed once, when this class loads. Changing isDebugMode afterwards does not change BASE_URL,
     * VERSION_URL or SHARE_IMG_URL.
     */
    public static final String BASE_URL = InitApplication.isDebugMode ? DEBUG_BASE_URL : RELEASE_BASE_URL;
    public static final String VERSION_URL = ApiUrls.BASE_URL + "/sq/app/login/getVersion";

    public static final String SHARE_IMG_URL = InitApplication.isDebugMode ? "http://192.168.1.195/xcx/shareImg" : "https://wxutil.community.example/xcx/shareImg";
}
