package com.cafe.gm.main.weitui.earnings;

import com.cafe.gm.net.RefreshTimeStore;

/**
 * Ends the pull-to-refresh and load-more states of the list and shows the refresh time.
 */
class FrdIncomeRefreshRunnable implements Runnable {
	private final FrdIncomeList activity;

	FrdIncomeRefreshRunnable(FrdIncomeList activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		activity.listView.setRefreshTime(RefreshTimeStore.getLastRefreshTime());
	}
}
