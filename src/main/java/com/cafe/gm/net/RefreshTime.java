package com.cafe.gm.net;

/**
 * The time of the last pull-to-refresh, shown by the list headers.
 */
public class RefreshTime {
	private static String time = "";

	public static void save(String value) {
		time = value;
	}

	public static String get() {
		return time;
	}
}
