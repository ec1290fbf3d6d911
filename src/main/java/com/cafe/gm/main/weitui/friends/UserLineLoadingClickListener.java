package com.cafe.gm.main.weitui.friends;

import android.view.View;

/**
 * The loading icon stays while the first page has not arrived; a tap asks for it again.
 */
class UserLineLoadingClickListener implements View.OnClickListener {
	private final UserLineList activity;

	UserLineLoadingClickListener(UserLineList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onRefresh();
	}
}
