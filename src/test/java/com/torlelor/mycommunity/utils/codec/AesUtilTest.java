/*
 * Checks that AesEcbUtil.decrypt with the same 16-character key gives back the JSON text that
 * encrypt took, that the ciphertext differs from that text, and that decrypting with another key
 * returns null rather than throwing.
 */
package com.torlelor.mycommunity.utils.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AesUtilTest {
    private static final String KEY = "0123456789abcdef";
    private static final String TEXT = "{\"status\":1,\"msg\":\"成功\"}";

    @Test
    public void ecbDecryptsWhatItEncryptsAndGivesNullForAWrongKey() {
        String secret = AesEcbUtil.encrypt(TEXT, KEY);
        assertNotEquals(TEXT, secret);
        assertEquals(TEXT, AesEcbUtil.decrypt(secret, KEY));
        assertNull(AesEcbUtil.decrypt(secret, "fedcba9876543210"));
    }
}
