package com.cafe.gm.main.weitui.caifu;

import android.view.View;

/**
 * Asks to confirm before the share is posted.
 */
class ShareClickListener implements View.OnClickListener {
	private final Share activity;

	ShareClickListener(Share activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.alertDialog.show();
	}
}
