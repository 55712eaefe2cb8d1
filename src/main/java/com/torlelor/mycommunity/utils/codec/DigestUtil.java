/*
 * Hashes the UTF-8 bytes of a string with MessageDigest and writes each digest byte as two entries
 * of HEX_DIGITS, high nibble first, then low nibble.
 */
package com.torlelor.mycommunity.utils.codec;

import java.security.MessageDigest;

public class DigestUtil {
    // 用来将字节转换成 16 进制表示的字符
    private static final String HEX_DIGITS[] = {
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "", "", "", "", "", ""};

    /**
     * 转换成16进制字符
     */
    private static String byteToHex(byte b) {
        // 如果b负数，则加上256
        int i = b < 0 ? b + 256 : b;
        // 算出商（这个商作为索引从 HEX_DIGITS 中取出一个 16 进制 字符）
        int x = i / 16;
        // 算出余数
        int y = i % 16;
        // Example: byte -121 becomes 135, so x = 8 and y = 7, giving "8" + "7".
        return HEX_DIGITS[x] + HEX_DIGITS[y];
    }

    /**
     * 将字节数组中每个字节都转换成 16 进制表示，组合起来就是摘要值
     *
     * @param b 字节数组
     * @return 16 进制表示的字符串
     */
    private static String bytesToHex(byte[] b) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            sb.append(byteToHex(b[i]));
        }
        return sb.toString();
    }

    /**
     * 计算摘要，失败时返回原字符串
     */
    public static String hexDigest(String str) {
        String resultString = null;
        try {
            // This copy is what is returned if a later step throws; a null input throws here
            // already, so null is returned.
            resultString = new String(str);
            MessageDigest md = MessageDigest.getInstance("");
            resultString = bytesToHex(md.digest(resultString.getBytes("UTF-8")));
        } catch (Exception e) {

        }
        return resultString;
    }
}
