/*
 * Encrypts a UTF-8 string with AES in CBC mode with PKCS5 padding to Base64 text, and decrypts it
 * back. Both directions build the key from the caller's string and use one fixed IV, so text
 * decrypts only under the key that encrypted it. Any error prints a stack trace and returns null.
 */
package com.torlelor.mycommunity.utils.codec;

import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCbcUtil {
    /**
     * IV偏移量，加密算法中的初始向量IV。
     * 本类库通过固定值对第一个分组进行处理，这个过程在加密和解密过程中都需要进行
     */
    private static final String IV = "16-Bytes--String";
    public static final String defaultKey = "";

    /**
     * 创建密钥
     */
    public static String randomKey() {

        // Removing the four hyphens from a UUID string leaves 32 hex digits, and the first 16
        // ASCII characters form a 16-byte, 128-bit AES key.
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    /**
     * 加密
     */
    public static String encrypt(String content, String encryptKey) {
        try {
            byte[] dataByte = content.getBytes("UTF-8");
            // The key bytes use the platform default charset; any length other than 16, 24 or 32
            // bytes makes init throw, so the method returns null.
            byte[] raw = encryptKey.getBytes();
            SecretKeySpec clientKey = new SecretKeySpec(raw, "AES");
            byte[] iv = IV.getBytes();
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, clientKey, ivParameterSpec);
            byte[] resultByte = cipher.doFinal(dataByte);
            // Despite its name, decodeToString Base64-encodes the cipher bytes.
            return FileCodecUtil.decodeToString(resultByte);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解密
     */
    public static String decrypt(String content, String encryptKey) {
        try {
            // encodeToBytes decodes the Base64 text produced at the end of encrypt.
            byte[] encryptByte = FileCodecUtil.encodeToBytes(content);
            byte[] raw = encryptKey.getBytes();
            SecretKeySpec clientKey = new SecretKeySpec(raw, "AES");
            byte[] iv = IV.getBytes();
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, clientKey, ivParameterSpec);
            byte[] result = cipher.doFinal(encryptByte);
            return new String(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
