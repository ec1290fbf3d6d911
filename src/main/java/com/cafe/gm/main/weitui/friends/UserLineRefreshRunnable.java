package com.cafe.gm.main.weitui.friends;

/**
 * Ends the pull-to-refresh animation a moment after the refresh started.
 */
class UserLineRefreshRunnable implements Runnable {
	private final UserLineList activity;

	UserLineRefreshRunnable(UserLineList activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.stopRefresh();
	}
}
