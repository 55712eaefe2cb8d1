/*
 * Static string helpers for URL encoding, stripping a URL's domain, extracting img sources from
 * HTML, making UUIDs, and validating numeric input. Each method stands alone, and none keeps state
 * apart from a precompiled regex.
 */
package com.torlelor.mycommunity.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串处理
 */
public class StringUtils {

    /**
     * Case-insensitive. Requires whitespace before src and captures the value between single or
     * double quotes as group 1.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);

    /**
     * UTF-8 URL 编码，null 编码为空串
     */
    public static String urlEncode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available in Java, so this fallback of returning the raw value is
            // not normally reached.
            return value;
        }
    }

    /**
     * 去掉 URL 的协议和域名，只留路径，如 "https://a.com/img/1.jpg" 得到 "/img/1.jpg"；空值得到 ""
     */
    public static String stripDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url.replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/]*", "");
    }

    /**
     * html 中所有 img 标签的 src，按出现顺序
     */
    public static String[] extractImageSrcs(String html) {
        List<String> srcs = new ArrayList<>();
        if (html != null) {
            Matcher matcher = IMG_SRC.matcher(html);
            while (matcher.find()) {
                srcs.add(matcher.group(1));
            }
        }
        // A null input or an input with no match gives an empty array, not null.
        return srcs.toArray(new String[0]);
    }

    /**
     * 32 位无连字符的 UUID
     */
    public static String generateUuid() {
        // The 36-character UUID minus its 4 hyphens leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 人数上限大于 9999，或不是数字
     */
    public static boolean isOver9999(String number) {
        try {
            // BigDecimal compares exactly for decimals and very large values: "9999" gives false,
            // "10000" gives true, and non-numeric text such as "abc" gives true.
            return new BigDecimal(number.trim()).compareTo(new BigDecimal(9999)) > 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * 小数位多于两位，如 "12.345"
     */
    public static boolean hasMoreThanTwoDecimals(String number) {
        int dot = number.indexOf('.');
        // Counts the characters after the first dot: in "12.345" the dot is at 2 and 6−2−1 = 3 >
        // 2. Input with no dot gives false.
        return dot >= 0 && number.length() - dot - 1 > 2;
    }
}
