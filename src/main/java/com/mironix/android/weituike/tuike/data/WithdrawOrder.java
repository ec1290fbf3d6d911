package com.mironix.android.weituike.tuike.data;

/**
 * An order whose commission can be withdrawn.
 */
public class WithdrawOrder {
	public String orderid;
	public String title;
	public String money;
	public String time;
}
