/*
 * Shows one short toast at a time from any thread, replacing the one on screen instead of
 * queueing.
 */
package com.torlelor.mycommunity.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.torlelor.mycommunity.InitApplication;

/**
 * Toast 提示
 */
public class ToastUtils {

    private static Toast toast;

    /**
     * 立即显示：先取消还在显示的上一条，避免提示排队；其他线程调用时转到主线程显示
     */
    public static void showToastNow(String message) {
        // A Toast needs a looper thread, so calls from other threads are reposted to the main
        // thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showToastNow(message));
            return;
        }
        // Only touched on the main thread, so the shared static field needs no locking.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(InitApplication.getContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
