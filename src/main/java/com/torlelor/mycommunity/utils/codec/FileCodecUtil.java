/*
 * Wraps a Base64 library for byte, string and file conversions, with names opposite to behaviour:
 * the encodeTo methods decode Base64 and the decodeTo methods encode it. decodeFile reads a file
 * into Base64 text, and writeStringToFile decodes such text and writes the bytes, so the two
 * round-trip a file. Both file paths copy through a 1024-byte buffer.
 */
package com.torlelor.mycommunity.utils.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import it.sauronsoftware.base64.Base64;

/**
 * Base64加解密
 */

public class FileCodecUtil {
    private static final int BUFFER_SIZE = 1024;

    /**
     * 将 Base64 字符串解码为字节
     *
     * @param content Base64 字符串
     * @return 解码后的字节
     * @throws Exception
     */
    public static byte[] encodeToBytes(String content) throws Exception {
        // getBytes uses the platform default charset, which gives the same bytes under any
        // ASCII-compatible charset because Base64 text is ASCII.
        byte[] result = Base64.decode(content.getBytes());
        return result;
    }

    /**
     * 将 Base64 字节解码为字符串
     *
     * @param data Base64 字节
     * @return 解码后的字符串
     */
    public static String encodeToString(byte[] data) {
        // The decoded bytes become a String in the platform default charset.
        String result = new String(Base64.decode(data));
        return result;
    }

    /**
     * 将字节编码为 Base64 字符串
     *
     * @param data 源字节
     * @return Base64 字符串
     * @throws Exception
     */
    public static String decodeToString(byte[] data) throws Exception {
        byte[] dataBytes = Base64.encode(data);
        String result = new String(dataBytes);
        return result;
    }

    /**
     * 读取文件并编码为 Base64 字符串
     *
     * @throws Exception
     */
    public static String decodeFile(String path) throws Exception {
        byte[] dataBytes = readFileBytes(path);
        return decodeToString(dataBytes);
    }

    /**
     * 将 Base64 字符串解码后写到文件
     *
     * @throws Exception
     */
    public static void writeStringToFile(String path, String result) throws Exception {
        byte[] data = encodeToBytes(result);
        writeBytesToFile(data, path);
    }

    /**
     * 读取文件，文件不存在时返回空数组
     *
     * @throws Exception
     */
    public static byte[] readFileBytes(String path) throws Exception {
        byte[] dataBytes = {};
        File file = new File(path);
        if (file.exists()) {
            FileInputStream inputStream = new FileInputStream(file);
            // 2048 is only the starting capacity; the stream grows to hold the whole file.
            ByteArrayOutputStream output = new ByteArrayOutputStream(2048);
            byte[] buffer = new byte[BUFFER_SIZE];
            int n = 0;
            // read returns -1 at end of file; otherwise n is the count of bytes it filled, and
            // only those n are copied.
            while ((n = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, n);
                output.flush();
            }
            output.close();
            inputStream.close();
            dataBytes = output.toByteArray();
        }
        return dataBytes;
    }

    /**
     * 写数据
     *
     * @param path 写入磁盘的路径
     * @throws Exception
     */
    public static void writeBytesToFile(byte[] data, String path) throws Exception {
        InputStream inputStream = new ByteArrayInputStream(data);
        File file = new File(path);
        // Missing parent directories are created first so a path inside a new folder can be
        // written.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // createNewFile does nothing when the file exists, and the FileOutputStream below then
        // truncates it, so old content is replaced, not appended.
        file.createNewFile();
        OutputStream outputStream = new FileOutputStream(file);
        byte[] buffer = new byte[BUFFER_SIZE];
        int n = 0;
        while ((n = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, n);
            outputStream.flush();
        }
        outputStream.close();
        inputStream.close();
    }
}
