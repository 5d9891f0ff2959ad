package com.external.activeandroid.util;

/**
 * Checks of what the user types.
 */
public class ReflectionUtils {

	/**
	 * A mainland China mobile number: 11 digits, starting 1 and then 3 to 9.
	 */
	public static boolean isMobile(String mobile) {
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}
}
