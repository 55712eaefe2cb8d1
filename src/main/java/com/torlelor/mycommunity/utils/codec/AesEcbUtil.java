/*
 * Encrypts UTF-8 strings with AES in ECB mode with PKCS5 padding to Base64Codec text, and back;
 * the one-argument overloads pass defaultKey to the two-argument ones. ECB uses no IV, so equal
 * plaintext blocks under one key give equal cipher blocks. Any failure prints a stack trace and
 * returns null.
 */
package com.torlelor.mycommunity.utils.codec;

import com.torlelor.mycommunity.utils.Base64Codec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesEcbUtil {
    private static final String CHARSET = "UTF-8";
    public static final String defaultKey = "";

    /**
     * 解密
     *
     * @param encrypt 密文
     * @param key     秘钥
     */
    public static String decrypt(String encrypt, String key) {
        String resultStr = null;
        try {
            // The input must be text from encrypt's Base64Codec.encode; a wrong key or altered
            // text usually makes doFinal throw on bad padding, which yields null.
            byte[] encodeByte = Base64Codec.decode(encrypt);
            // The key is taken as UTF-8 bytes and must come to 16, 24 or 32 bytes, or init throws.
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(CHARSET), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] result = cipher.doFinal(encodeByte);
            if (result != null) {
                resultStr = new String(result, CHARSET);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }

    /**
     * 解密
     *
     * @param encrypt 密文
     */
    public static String decrypt(String encrypt) {
        return decrypt(encrypt, defaultKey);
    }

    /**
     * 加密
     */
    public static String encrypt(String data) {
        return encrypt(data, defaultKey);
    }

    /**
     * 加密
     *
     * @param key  秘钥
     */
    public static String encrypt(String data, String key) {
        String resultStr = null;
        try {
            byte[] dataByte = data.getBytes(CHARSET);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(CHARSET), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            byte[] result = cipher.doFinal(dataByte);
            if (result != null) {
                resultStr = Base64Codec.encode(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }
}
