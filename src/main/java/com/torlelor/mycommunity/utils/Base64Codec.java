/*
 * Converts byte arrays to standard Base64 text and back, using two lookup tables that the static
 * initializer builds once. ENCODE_TABLE maps each 6-bit value to a character of A–Z, a–z, 0–9, '+'
 * and '/', and DECODE_TABLE maps ASCII characters back to those values, with -1 for anything else.
 * encode packs each 3 input bytes into 4 characters and pads a final 1- or 2-byte remainder with
 * '='. decode first compacts out spaces, tabs, CR and LF, then requires a multiple of 4
 * characters, decodes every group but the last in a loop and accepts padding only in the last
 * group. Malformed input makes decode return null rather than throw.
 */
package com.torlelor.mycommunity.utils;

/**
 * @fileName : Base64Codec.java
 * @desc : base64加解密工具
 */
public final class Base64Codec {

    /**
     * ASCII表的最大索引
     */
    private static final int ASCII_LIMIT = 128;

    /**
     * Base64的长度
     */
    private static final int ENCODED_GROUP_BITS = 64;

    /**
     * 一个字节的位数
     */
    private static final int BYTE_BITS = 8;

    /**
     * 半个字节的位数
     */
    private static final int NIBBLE_BITS = 4;

    /**
     * 两个字节的位数
     */
    private static final int SHORT_BITS = 16;

    /**
     * 3个字节的位数
     */
    private static final int BLOCK_BITS = 24;

    /**
     * 负的ASCII掩码
     */
    private static final int NEGATIVE_ASCII_MASK = -128;

    /**
     * 空字符 '='，用于8位or16位字节
     */
    private static char PAD_CHAR = '=';

    /**
     * 输出解码数据的二进制解码表，将Base64规范映射到二进制表示上
     * 初始化为-1"invalid"
     */
    private static byte[] DECODE_TABLE = new byte[ASCII_LIMIT];

    /**
     * Base64的字节模式
     */
    private static char[] ENCODE_TABLE = new char[ENCODED_GROUP_BITS];

    // 初始化所有x字节的base64条目为-1
    static {
        // Every entry starts at -1, so any character not assigned by the loops below fails
        // isBase64Char, including '=' and whitespace.
        for (int i = 0; i < ASCII_LIMIT; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (int i = 'Z'; i >= 'A'; i--) {
            // 'A'..'Z' map to 0..25, e.g. 'C' gives 2.
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            // 'a'..'z' map to 26..51, e.g. 'c' gives 2 + 26 = 28.
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            // '0'..'9' map to 52..61.
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }

        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // ENCODE_TABLE is the inverse of DECODE_TABLE, so ENCODE_TABLE[DECODE_TABLE[c]] == c for
        // each of the 64 alphabet characters.
        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    // 编码静态方法
    //--------------------------------------------------------------------
    private static boolean isPadChar(char c) {
        return c == PAD_CHAR;
    }

    private static boolean isBase64Char(char c) {
        // The range test comes first so a char of 128 or above is rejected before it can index
        // past the 128-entry table.
        return c < ASCII_LIMIT && DECODE_TABLE[c] != -1;
    }

    /**
     * base64编码
     */
    public static String encode(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }

        // Sizes are tracked in bits: 5 bytes give 40 bits, which is 1 full triplet and 16 leftover
        // bits.
        int lengthDataBits = binaryData.length * BYTE_BITS;
        int fewerThan24bits = lengthDataBits % BLOCK_BITS; // 最后一组的位数
        int numberTriplets = lengthDataBits / BLOCK_BITS; // 三个一组
        char encodedData[] = null;

        if (lengthDataBits == 0) {
            return "";
        }
        // A partial last group still takes a full 4-character slot, so the output is 4 * ceil(n /
        // 3) characters, e.g. 5 bytes give 8.
        if (fewerThan24bits != 0) {
            int endFewerBits = numberTriplets * 4;
            encodedData = new char[endFewerBits + 4]; //输出长度 包含的字节数量
        } else {
            encodedData = new char[numberTriplets * 4];
        }

        int encodedIndex = 0;
        int dataIndex = 0;
        for (int i = 0; i < numberTriplets; i++) {
            byte k = binaryData[dataIndex++];
            byte l = binaryData[dataIndex++];
            byte b1 = binaryData[dataIndex++];

            // >> sign-extends a negative byte, and XOR with 0xF0 clears the copied sign bits so
            // val1 is only the high nibble, 0..15; l = 0xF3 gives -1 ^ 0xF0, which casts to 0x0F.
            byte val1 = ((l & NEGATIVE_ASCII_MASK) == 0)
                    //val1: 前一个字节 只取高两位, + 下一个字节 高四位， 组成val1.
                    ? (byte) (l >> NIBBLE_BITS)
                    : (byte) ((l) >> NIBBLE_BITS ^ 0xF0);
            // Same sign clean-up, leaving only the top two bits of b1 as 0..3.
            byte val2 = ((b1 & NEGATIVE_ASCII_MASK) == 0)
                    ? (byte) (b1 >> 6)
                    : (byte) ((b1) >> 6 ^ 0xFC);

            // Traced with "Man" (0x4D 0x61 0x6E): 0x4D >> 2 = 19 'T', then 6 | (1 << 4) = 22 'W',
            // then (1 << 2) | 1 = 5 'F', then 0x6E & 0x3F = 46 'u', giving "TWFu".
            encodedData[encodedIndex++] = ENCODE_TABLE[(byte) ((k & NEGATIVE_ASCII_MASK) == 0
                    ? k >> 2
                    : k >> 2 ^ 0xC0)];
            encodedData[encodedIndex++] = ENCODE_TABLE[val1 | ((k & 0x3) << 4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[(l & 0x0f) << 2 | val2];
            encodedData[encodedIndex++] = ENCODE_TABLE[b1 & 0x3F];
        }

        // One leftover byte gives two characters plus "==": "M" gives 19 'T' and (0x4D & 3) << 4 =
        // 16 'Q', so "TQ==".
        if (fewerThan24bits == 8) {
            byte b1 = binaryData[dataIndex];
            byte k = (byte) (b1 & 0x03);
            byte val1 = ((b1 & NEGATIVE_ASCII_MASK) == 0)
                    ? (byte) (b1 >> 2)
                    : (byte) (b1 >> 2 ^ 0xC0);
            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData[encodedIndex++] = ENCODE_TABLE[k << 4];
            encodedData[encodedIndex++] = PAD_CHAR;
            encodedData[encodedIndex++] = PAD_CHAR;
        } else if (fewerThan24bits == SHORT_BITS) {
            byte b1 = binaryData[dataIndex];
            byte k = binaryData[dataIndex + 1];
            byte l = (byte) (k & 0x0f);
            byte k1 = (byte) (b1 & 0x03);
            byte val1 = ((b1 & NEGATIVE_ASCII_MASK) == 0)
                    ? (byte) (b1 >> 2)
                    : (byte) (b1 >> 2 ^ 0xC0);
            byte val2 = ((k & NEGATIVE_ASCII_MASK) == 0)
                    ? (byte) (k >> 4)
                    : (byte) (k >> 4 ^ 0xF0);
            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (k1 << 4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[l << 2];
            encodedData[encodedIndex++] = PAD_CHAR;
        }

        return new String(encodedData);
    }

    // 解码静态方法
    //--------------------------------------------------------------------

    /**
     * base64解码
     */
    public static byte[] decode(String encoded) {
        if (encoded == null) {
            return null;
        }

        // toCharArray gives a new array, so the in-place compaction never alters the caller's
        // String.
        char[] base64Data = encoded.toCharArray();
        // 删除所有的空白字节和空字节；
        int len = removeWhitespace(base64Data);

        // The length is checked after whitespace removal, so "TW\nFu" counts as 4 characters and
        // passes.
        if (len % 4 != 0) {
            return null; // 长度应为4的倍数
        }

        int numberQuadruple = len / 4;

        // Empty or whitespace-only input decodes to an empty array, not null.
        if (numberQuadruple == 0) {
            return new byte[0];
        }

        // The buffer is sized for full groups; a padded last group is returned through a shorter
        // copy instead.
        byte decodedData[] = new byte[numberQuadruple * 3]; //基本长度 每组4个字节
        char b1 = 0;
        char b2 = 0;
        char b3 = 0;
        char b4 = 0;

        int encodedIndex = 0;
        int dataIndex = 0;
        {
            // 最后一个四元组可能以'='字符结束，比如'ODk=\'
            for (int i = numberQuadruple - 1; i > 0; i--) {
                // Every group but the last is decoded here, so a '=' in any earlier group fails
                // the check below and returns null.
                b1 = base64Data[dataIndex++];
                b2 = base64Data[dataIndex++];
                b3 = base64Data[dataIndex++];
                b4 = base64Data[dataIndex++];
                if (!isBase64Char(b1) || !isBase64Char(b2)
                        || !isBase64Char(b3) || !isBase64Char(b4)) {
                    return null;// 应该返回，数字解码元素只是空白或错误的值
                }
                byte l = DECODE_TABLE[b1];
                byte k = DECODE_TABLE[b2];
                byte j = DECODE_TABLE[b3];
                byte i1 = DECODE_TABLE[b4];
                // With "TWFu" (19, 22, 5, 46): 19 << 2 | 22 >> 4 = 77 = 0x4D; bits shifted past 8
                // are dropped by the byte cast.
                decodedData[encodedIndex++] = (byte) (l << 2 | k >> 4);
                // (22 & 0xf) << 4 | 5 >> 2 = 96 | 1 = 0x61.
                decodedData[encodedIndex++] = (byte) (((k & 0xf) << 4) | (0xf & (j >> 2)));
                // 46 | 5 << 6 = 0x16E, which the cast truncates to 0x6E.
                decodedData[encodedIndex++] = (byte) (i1 | j << 6);
            }

            // The last group must start with two alphabet characters; if not, control falls to the
            // final return null.
            b1 = base64Data[dataIndex++];
            b2 = base64Data[dataIndex++];
            if (isBase64Char(b1) && isBase64Char(b2)) {
                b3 = base64Data[dataIndex++];
                b4 = base64Data[dataIndex++];
                byte i = DECODE_TABLE[b1];
                byte k = DECODE_TABLE[b2];
                // A last group without padding decodes to 3 bytes, and the full-size buffer is
                // returned.
                if (isBase64Char(b3) && isBase64Char(b4)) { // 最后一组
                    byte j = DECODE_TABLE[b3];
                    byte j1 = DECODE_TABLE[b4];
                    decodedData[encodedIndex++] = (byte) (i << 2 | k >> 4);
                    decodedData[encodedIndex++] = (byte) (((k & 0xf) << 4) | (0xf & (j >> 2)));
                    decodedData[encodedIndex++] = (byte) (j1 | j << 6);
                    return decodedData;
                }
                // "xx==" carries one byte; the low 4 bits of the second value belong to no byte
                // and must be 0, e.g. "TQ==" has 16 & 0xf = 0 and decodes to 77.
                if (isPadChar(b3) && isPadChar(b4)) {
                    if ((k & 0xf) != 0) // 如果base64的最后4个数字，应该在前面8位bit中有2个受限的0位
                    {
                        return null; //应该返回，数字解码元素是错误的值
                    }
                    byte tmp[] = new byte[encodedIndex + 1];
                    System.arraycopy(decodedData, 0, tmp, 0, encodedIndex);
                    tmp[encodedIndex] = (byte) (i << 2 | k >> 4);
                    return tmp;
                }
                // "xxx=" carries two bytes, and the low 2 bits of the third value must be 0, e.g.
                // 'E' = 4 in "TWE=".
                if (isBase64Char(b3) && isPadChar(b4)) {
                    byte j = DECODE_TABLE[b3];
                    if ((j & 0x3) != 0) { // 如果在base64的最后6位bit中的最后2个数字，那么最后4位bit应该是0
                        return null; // 应该返回，数字解码元素是错误的值
                    }
                    byte tmp[] = new byte[encodedIndex + 2];
                    System.arraycopy(decodedData, 0, tmp, 0, encodedIndex);
                    tmp[encodedIndex++] = (byte) (i << 2 | k >> 4);
                    tmp[encodedIndex] = (byte) (((k & 0xf) << 4) | (0xf & (j >> 2)));
                    return tmp;
                }
                // Any other mix, such as "x=" followed by a letter, is rejected.
                return null; // 最后一组的值无效
            }
        }

        return null; //应该返回，索引4* n base64字符或非法的数字解码元素
    }

    /**
     * 删除字节base64编码数据中的空白字符（“ ”，“\n”，“\r”和“\t”）。
     */
    private static int removeWhitespace(char[] data) {
        if (data == null) {
            return 0;
        }
        // 由于字符池，新字符数组是不必要的昂贵
        int newSize = 0;
        int len = data.length;
        // Compaction keeps character order and returns the new count; characters past that count
        // are stale, and decode reads only up to it.
        for (int i = 0; i < len; i++) {
            if (!isWhitespace(data[i])) {
                //移动原始数据并压缩新的字符数组
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }

    /**
     * 判断字符是否空白字符：空格、换行、回车、制表符
     */
    private static boolean isWhitespace(char ch) {
        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
    }

}
