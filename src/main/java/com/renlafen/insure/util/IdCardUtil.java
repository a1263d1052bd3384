package com.renlafen.insure.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Mainland resident ID numbers: 18 characters (17 digits, a birth date at 7 to 14, and a check
 * character by ISO 7064 MOD 11-2), or the older 15 digits with a six-digit birth date at 7 to 12.
 */
public class IdCardUtil {

	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECKS = "10X98765432";

	public static boolean isIdcard(String idcard) {
		if (idcard.matches("\\d{15}")) {
			return isDate("19" + idcard.substring(6, 12));
		}
		if (!idcard.matches("\\d{17}[\\dXx]") || !isDate(idcard.substring(6, 14))) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idcard.charAt(i) - '0') * WEIGHTS[i];
		}
		return CHECKS.charAt(sum % 11) == Character.toUpperCase(idcard.charAt(17));
	}

	private static boolean isDate(String yyyyMMdd) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		try {
			format.parse(yyyyMMdd);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}
}
