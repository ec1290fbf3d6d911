package com.mironix.android.weituike.tuike.data;

/**
 * What the user earned from one order of a friend.
 */
public class FriendIncome {
	public String name;
	public String title;
	public String money;
	public String time;
}
