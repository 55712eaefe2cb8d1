/*
 * Static Android helpers that read device and package facts and launch other apps. The launch
 * helpers first call isPackageInstalled, which treats a failed PackageManager lookup as not
 * installed, and show a short toast instead of starting anything when the package is absent.
 * isAppAvailable takes a different route: it tests for a launch intent after a blank-name check.
 * Every method needs at most a Context, so no call order or shared state is involved.
 */
package com.torlelor.mylibrary.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

public class AppUtils {

    public static final String AMAP_PACKAGE = "com.autonavi.minimap";

    /**
     * 获取屏幕尺寸
     */
    public static Point getScreenSize(Context context){
        // getSystemService returns Object, so the cast to WindowManager is needed to reach the
        // default display.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        final int version = android.os.Build.VERSION.SDK_INT;
        Point realScreenSize;
        // Below SDK level 13 the size comes from getWidth and getHeight; from 13 on, getSize fills
        // the Point in place.
        if (version < 13) {
            realScreenSize = new Point(defaultDisplay.getWidth(), defaultDisplay.getHeight());
        } else{
            realScreenSize = new Point();
            defaultDisplay.getSize(realScreenSize);
        }
        return realScreenSize;
    }

    /**
     * 获取应用程序版本代码
     */
    public static int getVersionCode(Context context) {
        // Returns 0 if the lookup of this app's own package throws.
        int versioncode = 0;
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versioncode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versioncode;
    }

    /**
     * 获取程序版本名称
     */
    public static String getVersionName(Context context) {
        // Returns an empty string if the lookup of this app's own package throws.
        String versionName = "";
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 打开微信应用
     */
    public static void openWeChat(Context context){
        PackageManager packageManager = context.getPackageManager();
        // Launches the package only when it is installed; otherwise the user only sees a short
        // toast and nothing is started.
        if (isPackageInstalled(context, "com.tencent.mm")){
            Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
            context.startActivity(intent);
        }else {
            Toast.makeText(context, "您没有安装微信app", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 检查是否安装指定应用
     */
    private static boolean isPackageInstalled(Context context, String packageName){
        // getPackageInfo throws NameNotFoundException for an absent package, which leaves this
        // null, so the method returns false instead of propagating the exception.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * 获取操作系统版本
     */
    public static  String getOsVersion(){
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取设备型号
     */
    public static String getDeviceModel(){
        return android.os.Build.MODEL;
    }


    /**
     * 打开高德地图并导航到目的地
     * @param lat 伟度
     * @param lon 经度
     */
    public static void navigateToAmap(Context context,String lat,String lon){
        if (isPackageInstalled(context, "com.autonavi.minimap")){
            // lat and lon are pasted into the query string exactly as given, e.g. "39.9" and
            // "116.4" give ...&lat=39.9&lon=116.4&...
            Uri amapUri = Uri.parse("androidamap://navi?sourceApplication=DemoApp&poiname=&lat="+ lat +"&lon="+ lon +"&dev=0&style=2");
            // A VIEW intent on the map app's own URI scheme is resolved by the installed map app.
            Intent intent = new Intent("android.intent.action.VIEW", amapUri);
            context.startActivity(intent);
        }else {
            Toast.makeText(context, "请先安装高德地图", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 根据包名判断是否安装应用
     */
    public static boolean isAppAvailable(Context context,String packageName){
        // The blank check short-circuits, so getLaunchIntent is never called with a null or
        // whitespace-only name; a package with no launch intent counts as unavailable.
        return !isBlank(packageName) && getLaunchIntent(context, packageName) != null;
    }

    /**
     * True for null or when every character is whitespace, e.g. " \t" is blank but " a" is not; an
     * empty string has no characters and is also blank.
     */
    private static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }

        int len = str.length();
        for (int i = 0; i < len; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }

        return true;
    }


    /**
     * 获取启动某个应用的意图
     * @param context     上下文
     * @param packageName 应用包名
     * @return 某个应用的意图
     */
    public static Intent getLaunchIntent(Context context,String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // Returns null when the package is not installed or has no launcher activity.
        return packageManager.getLaunchIntentForPackage(packageName);
    }



    public static void main(String[] args) {
    }
}
