package com.torlelor.mycommunity.utils;

import com.b.a.d_2;
import com.b.a.h;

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
        // logInfo and logDebug make the same call, so both come out at the same level.
        h.a("XLog").f().c(tag+" "+msg);
    }

    public static void logDebug(String tag,String msg) {
        h.a("XLog").f().c(tag+" "+msg);
    }

    public static void logWarn(String tag,String msg) {
        h.a("XLog").f().b(tag+" "+msg);
    }

    public static void logError(String tag,String msg) {
        h.a("XLog").f().e(tag+" "+msg);
    }

    public static void initLogger(boolean isDebug) {
        // Debug builds pass 2, and all others pass 7.
        h.a(new com.b.a.b_2.a_2()
                        .a(isDebug ? 2 : 7)
                        .f(),
                new com.b.a.e.c_2[]{new com.b.a.e.a_2()});
    }

    private static class LogFormatter implements com.b.a.a.c_2 {
        /**
         * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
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
        public CharSequence a(int logLevel, String tag, String msg) {
            SimpleDateFormat dateFormat = (SimpleDateFormat)this.dateFormatHolder.get();
            Date now = new Date();
            // Each line reads "yyyy-MM-dd HH:mm:ss|level|tag|msg", with the time taken in the
            // CHINA locale.
            return dateFormat.format(now) + '|' + d_2.b(logLevel) + '|' + tag + '|' + msg;
        }
    }
}
