/*
 * Presenter base that logs a throwable and turns it into a user-facing message. It checks the
 * error's type in a fixed order, and any type not listed gets a generic fallback message.
 */
package com.torlelor.mycommunity.base;

import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.torlelor.mylibrary.exception.ConfigException;
import com.torlelor.mylibrary.exception.TimeoutException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import nucleus.presenter.RxPresenter;

public class ErrorMessageMapper<View> extends RxPresenter<View> {

    /**
     * The first matching instanceof wins, so a subclass of a checked type gets that type's
     * message.
     */
    public String getErrorMessage(Throwable error) {
        Log.i("异常", error.toString());
        if ((error instanceof ConfigException)) {
            return "服务器异常";
        } else if (error instanceof TimeoutException) {
            return "未知错误";
        } else if (error instanceof JSONException) {
            return "数据解析异常";

        } else if (error instanceof UnknownHostException) {
            return "网络连接异常";

        } else if (error instanceof SocketTimeoutException) {
            return  "网络差请重试";
        }
        return "数据异常,传值可能为null";
    }
}
