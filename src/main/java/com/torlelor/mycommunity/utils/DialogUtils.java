/*
 * Shows NiceDialog pop-ups on the activity's support fragment manager. The loading dialog is kept
 * in a static field, so it can be dismissed from anywhere, and showing a new one first dismisses
 * the old one. The confirm and type01 dialogs are not kept; the caller's listener fills in their
 * views and handles closing them.
 */
package com.torlelor.mycommunity.utils;

import android.support.v4.app.FragmentActivity;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.torlelor.mycommunity.R;

/**
 * 通用弹框（NiceDialog）：加载中、确认框、带图片的双按钮框
 */
public class DialogUtils {

    /**
     * 当前显示的加载框，同一时间只有一个
     */
    private static BaseNiceDialog loadingDialog;

    /**
     * 显示加载框；已有加载框时先关掉它
     *
     * @param outCancel 点击外部能否关闭
     */
    public static void showLoading(FragmentActivity activity, boolean outCancel) {
        // Without this, a previous loading dialog would lose its only reference and could never be
        // dismissed.
        dismissLoadingDialog();
        loadingDialog = NiceDialog.init()
                .setLayoutId(R.layout.dialog_loading)
                .setOutCancel(outCancel)
                .show(activity.getSupportFragmentManager());
    }

    public static void dismissLoadingDialog() {
        if (loadingDialog != null) {
            // Allowing state loss avoids an exception when dismissing after the activity has saved
            // its state. Clearing the field makes a second call do nothing.
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    /**
     * 确认框 R.layout.dialog_confirm：message、ok、cancel、view_line（两按钮间的分隔线），由 listener 填内容和点击
     */
    public static void showConfirmDialog(FragmentActivity activity, boolean outCancel, ViewConvertListener listener) {
        // The dialog is not stored, so only the listener's own handlers can dismiss it.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_confirm)
                .setConvertListener(listener)
                .setMargin(40)
                .setOutCancel(outCancel)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * 带图片的双按钮框 R.layout.dialog_type01：image、title、message、tv_left、tv_right，
     * 以及默认隐藏的 tv_login、tv_logout
     */
    public static void showCancelableType01Dialog(FragmentActivity activity, boolean outCancel, ViewConvertListener listener) {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_type01)
                .setConvertListener(listener)
                .setMargin(40)
                .setOutCancel(outCancel)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(activity.getSupportFragmentManager());
    }
}
