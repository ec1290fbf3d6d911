/*
 * Handles a click on the wealth screen by starting WithdrawList with no extras.
 */
package com.cafe.gm.main.weitui.caifu;

import android.content.Intent;
import android.view.View;

/**
 * Opens WithdrawList from the wealth screen.
 */
class SecondLayoutListener implements View.OnClickListener {
	private final WealthMain activity;

	SecondLayoutListener(WealthMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WithdrawList.class);
		activity.startActivity(intent);
	}
}
