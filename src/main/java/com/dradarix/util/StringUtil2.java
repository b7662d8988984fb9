package com.dradarix.util;

import android.content.Context;
import android.text.InputFilter;
import android.util.Base64;
import android.widget.EditText;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtil2 {
	private static final Charset UTF8 = Charset.forName("UTF-8");

	/** Null or only blanks. */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	/** Length in which a wide (non-ASCII, e.g. Chinese) character counts 2. */
	public static int getDisplayLength(String s) {
		int n = 0;
		for (int i = 0; i < s.length(); i++) {
			n += s.charAt(i) < 128 ? 1 : 2;
		}
		return n;
	}

	/** 0 when the display length is within min..max, -1 below, 1 above. */
	public static int checkLength(String s, int min, int max) {
		int n = getDisplayLength(s);
		return n < min ? -1 : n > max ? 1 : 0;
	}

	public static boolean isLongerThan(String s, int length) {
		return s != null && s.length() > length;
	}

	/** A mainland mobile number: 11 digits starting 13..19. */
	public static boolean isMobileNumber(String s) {
		return s != null && s.matches("1[3-9]\\d{9}");
	}

	public static boolean isNumeric(String s) {
		return s.matches("\\d+(\\.\\d+)?");
	}

	/** True when decoding as UTF-8 replaced no malformed bytes. */
	public static boolean isUtf8Text(String s) {
		return s.indexOf('\uFFFD') < 0;
	}

	public static boolean isAsciiText(String s) {
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) >= 128) {
				return false;
			}
		}
		return true;
	}

	public static void setMaxLength(EditText edit, int max, Context context) {
		edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(max) });
	}

	/** Password hash sent to the server: lowercase hex MD5 of the UTF-8 bytes. */
	public static String encrypt(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Base64 to UTF-8 text. */
	public static String decodeString(String s) {
		return new String(decodeBytes(s), UTF8);
	}

	public static byte[] decodeBytes(String s) {
		return Base64.decode(s, Base64.DEFAULT);
	}
}
