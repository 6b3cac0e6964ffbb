/*
 * Pins the outputs of the MD5, Base64 and byte-shift helpers and checks that the reversible ones
 * round-trip.
 */
package com.obroro.commons.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class SecurityTest {

	@Test
	public void md5IsHex() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", JMd5.encryptStringToMd5("abc"));
	}

	@Test
	public void base64RoundTrips() {
		assertEquals("b2zDoQ==", JBase64.encode("olá"));
		assertEquals("olá", JBase64.decode("b2zDoQ=="));
	}

	@Test
	public void byteShiftRoundTrips() {
		// The text ends with high-valued characters, so the round trip also covers values near the
		// top of the range.
		String text = "senha~ÿ";
		String encrypted = JSecurity.encrypt(text);
		assertNotEquals(text, encrypted);
		assertEquals(text, JSecurity.decrypt(encrypted));
		// The keyed overload is checked against a fixed output, so any change to its shift rule
		// fails here.
		assertEquals("bdf", JSecurity.encrypt("abc", 1));
	}
}
