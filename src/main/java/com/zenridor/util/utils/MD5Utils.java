/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.zenridor.util.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

	/**
	 * 32位小写的MD5值
	 */
	public static String Md5(String plain) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(plain.getBytes(Charset.forName("UTF-8")));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// & 0xff turns the signed byte into 0 to 255, so -1 prints as ff, and %02x pads 10
				// to 0a.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this is not expected in practice.
			throw new RuntimeException(e);
		}
	}
}
