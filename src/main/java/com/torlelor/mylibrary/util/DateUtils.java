/*
 * Formats and parses dates with SimpleDateFormat in the China locale, creating a new formatter on
 * every call rather than sharing one. Parsing failures become null inside parseDate, and the other
 * helpers turn that null into a fallback: the original string, 0 or false.
 */
package com.torlelor.mylibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析
 */
public class DateUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * 格式化为 yyyy-MM-dd
     */
    public static String formatDate(Date date) {
        return formatDate(date, DATE_PATTERN);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 当前时间按 pattern 格式化
     */
    public static String getCurrentTime(String pattern) {
        return formatDate(new Date(), pattern);
    }

    /**
     * 服务器返回的日期（如 "1990-01-02 00:00:00"）只保留 yyyy-MM-dd；无法解析时原样返回
     */
    public static String formatDateString(String dateString) {
        // DateFormat.parse(String) stops once the pattern is matched, so a trailing time part is
        // ignored rather than making the parse fail.
        Date date = parseDate(dateString, DATE_PATTERN);
        return date == null ? dateString : formatDate(date);
    }

    /**
     * @return 解析失败时返回 null
     */
    public static Date parseDate(String dateString, String pattern) {
        if (dateString == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(dateString);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 按同一 pattern 比较两个时间，供排序用：time1 早于 time2 时为负数
     */
    public static int compareTime(String time1, String time2, String pattern) {
        Date date1 = parseDate(time1, pattern);
        Date date2 = parseDate(time2, pattern);
        // If either side fails to parse, the pair is treated as equal.
        if (date1 == null || date2 == null) {
            return 0;
        }
        return date1.compareTo(date2);
    }

    /**
     * 两个 yyyy-MM-dd HH:mm 时间，time1 是否早于 time2；任一无法解析时为 false
     */
    public static boolean isBefore(String time1, String time2) {
        Date date1 = parseDate(time1, "yyyy-MM-dd HH:mm");
        Date date2 = parseDate(time2, "yyyy-MM-dd HH:mm");
        return date1 != null && date2 != null && date1.before(date2);
    }

    /**
     * 秒数格式化为 mm:ss，满一小时为 H:mm:ss
     */
    public static String formatDuration(long seconds) {
        // For example, 3725 seconds gives hours 1, minutes 125 / 60 = 2 and seconds 5, so
        // "1:02:05"; 125 seconds gives "02:05".
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
