/*
 * Application subclass that sets up process-wide services once and shares them through static
 * fields and getters. attachBaseContext installs MultiDex first. onCreate then stores the
 * application and its context, starts logging and X5, initialises the SDK with the debug flag,
 * opens the database session and registers WeChat. The getters return null until onCreate has run.
 */
package com.torlelor.mycommunity;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.im.android.api.model.Message;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.torlelor.mycommunity.api.Constants;
import com.torlelor.mycommunity.sql.manager.DaoManager;
import com.torlelor.mycommunity.sql.dao.SqlDaoSession;
import com.torlelor.mycommunity.utils.LogUtil;
import com.torlelor.mycommunity.utils.SdkInitializer;
import com.torlelor.mycommunity.utils.X5Initializer;
import com.torlelor.mycommunity.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InitApplication extends Application {

    //True for testing, false for release.
    public static boolean isDebugMode = BuildConfig.DEBUG;
    /**
     * Set at the end of onCreate from WeChat registration with Constants.WX_APP_ID, and handed out
     * through getGlobalWXAPI.
     */
    private static IWXAPI wxApi;

    /**
     * Mutable static collections shared by the whole process; they start empty and nothing here
     * fills or clears them.
     */
    public static Map<Long, Boolean> isAtMe = new HashMap<Long, Boolean>();
    public static Map<Long, Boolean> isAtall = new HashMap<Long, Boolean>();
    public static List<Message> ids = new ArrayList<Message>();
    private static Application application;


    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return context;
    }

    public static IWXAPI getGlobalWXAPI() {
        return wxApi;
    }

    private static Context context;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //为了尽快解决低于API 21版本的分包方案
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are assigned before any of the init calls below, so getApplication and
        // getContext already return non-null values by the time those calls run.
        application = this;
        context = getApplicationContext();
        //log日志
        LogUtil.initLogger(true);
        X5Initializer.initX5(getApplicationContext());

        SdkInitializer.init(this, isDebugMode);

        daoSession  = DaoManager.init(this);

        wxApi = WXEntryActivity.initWeiXin(this, Constants.WX_APP_ID);
    }


    /**
     * Filled by DaoManager.init in onCreate and returned as is by getDaoInstant.
     */
    private static SqlDaoSession daoSession;
    /**
     * Helper to access application data in the database.
     *
     * @return object managing database operations.
     */
    public static SqlDaoSession getDaoInstant() {
        return daoSession;
    }

}
