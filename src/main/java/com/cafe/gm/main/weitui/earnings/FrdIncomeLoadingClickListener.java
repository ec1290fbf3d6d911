package com.cafe.gm.main.weitui.earnings;

import android.view.View;

/**
 * The loading icon doubles as the retry button: loads again from page 1.
 */
class FrdIncomeLoadingClickListener implements View.OnClickListener {
	private final FrdIncomeList activity;

	FrdIncomeLoadingClickListener(FrdIncomeList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onRefresh();
	}
}
