package com.ibm.alert.utill;

/**
 * Emptiness checks for the alert's addresses and host.
 */
public class CommonUtilities {

	/**
	 * @return true if the value is null, empty or blank
	 */
	public static boolean isEmptyAndNull(String value) {
		// Whitespace-only counts as empty, so a host of " " is rejected.
		return value == null || value.trim().isEmpty();
	}

	/**
	 * @return true if the values are null or have no entries
	 */
	public static boolean isEmptyAndNull(String[] values) {
		// Entries are not inspected; an array holding only blank strings passes.
		return values == null || values.length == 0;
	}
}
