/*
 * Takes a location fix through the AMap SDK, stores it in AppPreferences and posts a login-log
 * record with device details and coordinates to the server. A lazily created singleton keeps the
 * client, the calling activity and prefs between startLocation and the asynchronous listener
 * callback, so startLocation must run before any result arrives. The first non-null result,
 * success or error, is stored, reported once and then shuts the client down.
 */
package com.torlelor.mycommunity.utils;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.torlelor.mycommunity.InitApplication;
import com.torlelor.mycommunity.api.ApiUrls;
import com.torlelor.mycommunity.api.OkHttpHelper;
import com.torlelor.mycommunity.bean.CommonResult;
import com.torlelor.mylibrary.util.AppPreferences;
import com.torlelor.mylibrary.util.AppUtils;

import okhttp3.Request;

import java.util.HashMap;
import java.util.Map;

public class LocationUtil {
    private static final String TAG = "LocationUtil";

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Created on the first getInstance call and kept afterwards, so activity and prefs survive
     * between startLocation and the callback.
     */
    private static LocationUtil instance;
    private AppCompatActivity activity;
    private AppPreferences prefs;

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                //定位成功回调信息，设置相关消息
                if (location.getErrorCode() == 0) {
                    // Stored as city, longitude and latitude joined by hyphens; a failed fix
                    // clears both entries and reports position "0;0" instead.
                    prefs.setLocationMessage(   location.getCity()+ "-" + location.getLongitude() + "-" + location.getLatitude());
                    prefs.setLocationDetailMessage(location.getAddress());
                    saveLoginLog("" + location.getLongitude(), "" + location.getLatitude());
                }else {
                    prefs.setLocationMessage("");
                    prefs.setLocationDetailMessage("");
                    saveLoginLog("0", "0");
                }
                // The client stops and is released after the first non-null result, even though the
                // options set a 3000 ms interval and continuous mode.
                locationClient.stopLocation();
                locationClient.onDestroy();
                locationClient = null;
                // Must stay after saveLoginLog, which reads the version code and name through
                // activity.
                activity = null;
            } else {
                // A null result leaves the client running, so later results can still arrive.
                Log.i(TAG, "定位失败: ");
            }
        }
    };


    private LocationUtil() {
    }

    public static LocationUtil getInstance() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }


    /**
     * Sends one asynchronous POST whose outcome is only logged, never retried or returned. remark
     * joins OS version, version name, version code and model with semicolons, and position is
     * "lng;lat".
     */
    private void saveLoginLog(String lng, String lat) {
        int verCode = AppUtils.getVersionCode(activity);
        String verName = AppUtils.getVersionName(activity);
        String osVersion = AppUtils.getOsVersion();
        String model = AppUtils.getDeviceModel();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", prefs.getUserId());
        params.put("user_name", prefs.getUsername());
        params.put("remark", osVersion + ";" + verName + ";" + verCode + ";" + model);
        params.put("position", lng + ";" + lat);
        if (prefs.isLogin()) {
            params.put("islogin", "1");
        } else {
            params.put("islogin", "0");
        }

        OkHttpHelper.getInstance().getRequestDelegate().postAsync(ApiUrls.BASE_URL + "/sq/app/login/saveLoginLog",
                params, new OkHttpHelper.ResultCallback<CommonResult>() {
            @Override
            public void onResponse(CommonResult result) {
                // Only status 1 counts as success; any other status logs the server's msg.
                if (result.status == 1) {
                    LogUtil.logInfo(TAG, "保存app打开记录成功");
                } else {
                    LogUtil.logInfo(TAG, "保存app打开记录失败" + result.msg);
                }
            }

            @Override
            public void onError(Request call, Exception e) {
                LogUtil.logInfo(TAG, "保存app打开记录失败" + e.getMessage());
            }
        }, TAG);
    }



    /**
     *
     * 利用高德地图  创建定位功能  记录位置信息
     */
    public void startLocation(AppCompatActivity activity) {
        // Stored first because the listener and saveLoginLog read them when a result arrives.
        this.activity = activity;
        prefs = AppPreferences.getInstance(activity);
        // A client left from an earlier call that never got a non-null result is stopped and
        // released, so only one client reports into the shared listener.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // The client is built on the application context, not on the activity.
        locationClient = new AMapLocationClient(InitApplication.getApplication());
        //初始化定位参数
        locationOption = buildLocationOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        //非阻塞回调模式(类似于异步)
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    /**
     * setLocationProtocol is a static call, so the HTTP choice is set on the option class as a
     * whole, not only on this object.
     */
    private AMapLocationClientOption buildLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置是否返回地址信息
        option.setNeedAddress(true);

        //设置是否GPS优先
        option.setGpsFirst(false);

        //设置网络请求超时时间（毫秒）
        option.setHttpTimeOut(30000);

        //设置定位间隔（毫秒）
        option.setInterval(3000);

        //设置是否只定位一次
        option.setOnceLocation(false);

        //设置是否等待wifi刷新后再返回定位结果
        option.setOnceLocationLatest(false);

        // 可选，设置是否使用缓存定位
        option.setLocationCacheEnable(true);

        // 可选，设置定位使用的网络请求协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);

        // 可选，设置是否使用传感器
        option.setSensorEnable(false);

        // 可选，设置是否开启WiFi扫描
        option.setWifiScan(true);

        // 设置逆地理信息的语言
        option.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        return option;
    }
}
