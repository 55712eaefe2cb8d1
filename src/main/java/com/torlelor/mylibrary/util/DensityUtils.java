package com.torlelor.mylibrary.util;

import android.content.Context;

/**
 * dp、sp 与像素换算
 */
public class DensityUtils {

    /**
     * dp 转像素，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 供 TextView.setTextSize(float) 使用的 sp 值，系统字体缩放由 setTextSize 自行应用
     */
    public static float scaledTextSize(Context context, float spValue) {
        return spValue;
    }
}
