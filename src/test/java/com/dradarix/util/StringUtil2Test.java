/*
 * Pins StringUtil2's input checks and encodings with worked values. An eleven-digit number
 * starting 13 passes, while ten digits, a second digit of 2 or a letter fail. checkLength counts a
 * wide character as two and returns -1, 0 or 1 for below, within or above the bounds. The coupon
 * text passes through two Base64 layers and comes back as the URL's UTF-8 bytes.
 */
package com.dradarix.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;

/** The input rules screens check before sending, and the encodings shared with the server. */
public class StringUtil2Test {

	@Test
	public void mobileNumbers() {
		assertTrue(StringUtil2.isMobileNumber("13812345678"));
		assertFalse(StringUtil2.isMobileNumber("1381234567"));
		assertFalse(StringUtil2.isMobileNumber("12812345678"));
		assertFalse(StringUtil2.isMobileNumber("1381234567a"));
	}

	@Test
	public void lengthLimitsCountWideCharactersTwice() {
		// 密码密码 is four wide characters, counted as 8, which lies within 6 to 16, so the result is
		// 0.
		assertEquals(0, StringUtil2.checkLength("密码密码", 6, 16));
		// abc密 counts 3 + 2 = 5, which is below 6, so the result is -1.
		assertEquals(-1, StringUtil2.checkLength("abc密", 6, 16));
		// Nine wide characters count 18, which is above 16, so the result is 1.
		assertEquals(1, StringUtil2.checkLength("一二三四五六七八九", 6, 16));
		assertEquals(4, StringUtil2.getDisplayLength("好房"));
	}

	@Test
	public void encodings() {
		assertEquals("e10adc3949ba59abbe56e057f20f883e", StringUtil2.encrypt("123456"));
		String url = "http://127.0.0.1:8080/qr/券1.png";
		// The detail holds the URL encoded in Base64 twice; decodeString removes the outer layer
		// to text, which is trimmed, and decodeBytes removes the inner layer to bytes.
		String detail = Base64.getEncoder().encodeToString(
				Base64.getEncoder().encode(url.getBytes(StandardCharsets.UTF_8)));
		// QrCodeRequestTask's reading of the coupon reply
		byte[] decoded = StringUtil2.decodeBytes(StringUtil2.decodeString(detail).trim());
		assertArrayEquals(url.getBytes(StandardCharsets.UTF_8), decoded);
	}
}
