// Stand-in for javabase64 (it.sauronsoftware.base64, not served): hands on to java.util.Base64.
// Decoding skips line breaks and other characters outside the alphabet.
package it.sauronsoftware.base64;

public class Base64 {

    public static byte[] encode(byte[] bytes) {
        return java.util.Base64.getEncoder().encode(bytes);
    }

    public static byte[] decode(byte[] bytes) {
        return java.util.Base64.getMimeDecoder().decode(bytes);
    }
}
