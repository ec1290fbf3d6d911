/*
 * Handles a click on the wealth screen by starting Share.
 */
package com.cafe.gm.main.weitui.caifu;

import android.content.Intent;
import android.view.View;

/**
 * Opens Share from the wealth screen.
 */
class ThirdLayoutListener implements View.OnClickListener {
	private final WealthMain activity;

	ThirdLayoutListener(WealthMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, Share.class);
		// Passes whatever balance holds when clicked, which BalanceCallback sets when its answer
		// arrives.
		intent.putExtra("balance", activity.balance);
		activity.startActivity(intent);
	}
}
