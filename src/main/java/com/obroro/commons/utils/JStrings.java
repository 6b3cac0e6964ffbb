package com.obroro.commons.utils;

public class JStrings {
	public static String substringBetween(String s, String begin,
			String end) {
		try {
			final int start = s.indexOf(begin);
			// start right after the whole begin marker; from the beginning if it is absent
			final int b = start < 0 ? 0 : start + begin.length();
			// If end is absent, e is -1 and substring throws, so the method returns "".
			final int e = s.indexOf(end, b);
			return s.substring(b, e);
		} catch (StringIndexOutOfBoundsException e) {
			return "";
		}
	}
}
