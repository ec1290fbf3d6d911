package com.cafe.gm.net;

/**
 * Same store as RefreshTime, under the name the friend lists use.
 */
public class RefreshTimeStore {
	public static void setLastRefreshTime(String time) {
		RefreshTime.save(time);
	}
}
