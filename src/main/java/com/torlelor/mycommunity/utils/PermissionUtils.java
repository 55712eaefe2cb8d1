/*
 * Checks one runtime permission at a time and, when it is missing, requests it at once with a
 * fixed request code. A false result means the request is still pending; the answer arrives in
 * onRequestPermissionsResult under that code.
 */
package com.torlelor.mycommunity.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限：已授权返回 true；未授权时发起申请并返回 false，结果在 onRequestPermissionsResult 里按请求码处理
 */
public class PermissionUtils {

    /**
     * The codes tell apart which permission an onRequestPermissionsResult call answers.
     */
    public static final int REQUEST_CAMERA = 101;
    public static final int REQUEST_STORAGE = 102;
    public static final int REQUEST_LOCATION = 103;

    public static boolean checkCameraPermission(Activity activity) {
        return checkPermission(activity, Manifest.permission.CAMERA, REQUEST_CAMERA);
    }

    public static boolean checkStoragePermission(Activity activity) {
        return checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_STORAGE);
    }

    public static boolean checkLocationPermission(Activity activity) {
        return checkPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION, REQUEST_LOCATION);
    }

    /**
     * 依次申请相机、存储、定位中第一个还没有的权限；每次授权后再调用一次，直到全部授权
     */
    public static void requestAllPermissions(Activity activity) {
        // The && short-circuits. For example, if camera is granted but storage is not, storage is
        // requested and location is not checked this time.
        if (checkCameraPermission(activity) && checkStoragePermission(activity)) {
            checkLocationPermission(activity);
        }
    }

    private static boolean checkPermission(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Asks for this single permission only and returns false right away, because the answer
        // arrives asynchronously.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }
}
