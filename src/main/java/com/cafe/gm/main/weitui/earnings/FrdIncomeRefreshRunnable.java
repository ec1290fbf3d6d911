package com.cafe.gm.main.weitui.earnings;

/**
 * Ends the pull-to-refresh and load-more states of the list.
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
	}
}
