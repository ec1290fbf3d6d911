package com.cafe.gm.net;

/**
 * The time of the last pull-to-refresh.
 */
public class RefreshTime {
	static String time = "";

	public static void save(String value) {
		time = value;
	}
}
