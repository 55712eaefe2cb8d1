/*
 * Hashes a byte array with MD5 and returns the 16-byte digest as 32 lowercase hex characters, with
 * no separator between bytes.
 */
package com.torlelor.mylibrary.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {

	public static String computeMd5(byte[] input) {
		try {
			MessageDigest messageDigest;
			messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.reset();
			messageDigest.update(input);
			byte[] b = messageDigest.digest();
			return toHexString(b, "");
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}

	private static String toHexString(byte[] b, String separator) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < b.length; i++) {
			// & 0xFF maps the signed byte into 0..255, and a single-digit result is padded, so
			// 0x0A becomes "0a" and each byte stays two characters.
			String s = Integer.toHexString(b[i] & 0xFF);
			if (s.length() == 1) {
				sb.append('0');
			}
			sb.append(s).append(separator);
		}
		return sb.toString();
	}
}
