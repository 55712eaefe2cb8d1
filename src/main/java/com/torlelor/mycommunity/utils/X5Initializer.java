package com.torlelor.mycommunity.utils;

import android.content.Context;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

/**
 * Loads the Tencent X5 web core in the background. Where no X5 core is installed the web views
 * fall back to the system WebView.
 */
public class X5Initializer {
    private static final String TAG = "X5Initializer";

    public static void initX5(Context context) {
        QbSdk.preInit(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                Log.i(TAG, "X5内核加载: " + isX5Core);
            }
        });
    }
}
