/*
 * Handles a click on the wealth screen by starting WithdrawOrderList with no extras.
 */
package com.cafe.gm.main.weitui.caifu;

import android.content.Intent;
import android.view.View;

/**
 * Opens WithdrawOrderList from the wealth screen.
 */
class FirstLayoutListener implements View.OnClickListener {
	private final WealthMain activity;

	FirstLayoutListener(WealthMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WithdrawOrderList.class);
		activity.startActivity(intent);
	}
}
