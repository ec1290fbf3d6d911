package com.cafe.gm.main.weitui.caifu;

import android.view.View;

/**
 * The loading image doubles as the retry button: loads again from page 1.
 */
class RetryClickListener implements View.OnClickListener {
	private final WithdrawOrderList activity;

	RetryClickListener(WithdrawOrderList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onRefresh();
	}
}
