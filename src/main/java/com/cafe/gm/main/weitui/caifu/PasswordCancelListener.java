package com.cafe.gm.main.weitui.caifu;

import android.view.View;

/**
 * Without a withdraw password there is no withdrawing: close the dialog and the screen.
 */
class PasswordCancelListener implements View.OnClickListener {
	private final Withdraw activity;

	PasswordCancelListener(Withdraw activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.passwordDialog.dismiss();
		activity.finish();
	}
}
