package com.renlafen.insure.util;

import java.util.regex.Pattern;

/**
 * Mainland mobile numbers: 11 digits, starting with 13 to 19.
 */
public class SIMCardUtil {

	private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

	public static boolean isMobileNo(String mobile) {
		return MOBILE.matcher(mobile).matches();
	}
}
