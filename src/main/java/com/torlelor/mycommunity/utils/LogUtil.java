/*
 * Routes app logging through XLog: each wrapper logs under the fixed tag "XLog" with the caller's
 * tag put in front of the message, and initLogger sets the level threshold from a debug flag.
 * LogFormatter flattens a record into one pipe-separated line.
 */
package com.torlelor.mycommunity.utils;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.flattener.Flattener;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.Printer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * XLog 日志工具
 */
public class LogUtil {
    /**
     * 输出日志
     * @param tag
     * @param msg
     */
    public static void logInfo(String tag,String msg){
        // Builds a logger on each call; tag "A" with message "b" prints as "A b".
        XLog.tag("XLog").build().i(tag+" "+msg);
    }

    /**
     * logDebug also logs at info level, so it is filtered exactly like logInfo.
     */
    public static void logDebug(String tag,String msg) {
        XLog.tag("XLog").build().i(tag+" "+msg);
    }

    public static void logWarn(String tag,String msg) {
        XLog.tag("XLog").build().w(tag+" "+msg);
    }

    public static void logError(String tag,String msg) {
        XLog.tag("XLog").build().e(tag+" "+msg);
    }

    public static void initLogger(boolean isDebug) {
        // isDebug picks threshold 2 and otherwise 7; the same single AndroidPrinter is used either
        // way.
        XLog.init(new LogConfiguration.Builder()
                        .logLevel(isDebug ? 2 : 7)
                        .build(),
                new Printer[]{new AndroidPrinter()});
    }

    private static class LogFormatter implements Flattener {
        /**
         * SimpleDateFormat keeps mutable state, so each thread lazily gets its own instance.
         */
        private ThreadLocal<SimpleDateFormat> dateFormatHolder = new ThreadLocal() {
            @Override
            protected Object initialValue() {
                return this.createDateFormat();
            }

            protected SimpleDateFormat createDateFormat() {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            }
        };

        @Override
        public CharSequence flatten(int logLevel, String tag, String msg) {
            SimpleDateFormat dateFormat = this.dateFormatHolder.get();
            Date now = new Date();
            // Produces "date time|level|tag|msg", using XLog's short level name.
            return dateFormat.format(now) + '|' + LogLevel.getShortLevelName(logLevel) + '|' + tag + '|' + msg;
        }
    }
}
