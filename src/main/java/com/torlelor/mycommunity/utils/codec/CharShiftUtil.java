/*
 * Shifts each UTF-16 char of a string up or down by two; char arithmetic wraps modulo 65536, so
 * decodeShift(encodeShift(s)) gives back s.
 */
package com.torlelor.mycommunity.utils.codec;

public class CharShiftUtil {

    public static String encodeShift(String key) {
        char[] data = key.toCharArray();
        char[] result = new char[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = (char) (data[i] + 2);
        }
        return new String(result);
    }

    public static String decodeShift(String key) {
        char[] data = key.toCharArray();
        char[] result = new char[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = (char) (data[i] - 2);
        }
        return new String(result);
    }
}
