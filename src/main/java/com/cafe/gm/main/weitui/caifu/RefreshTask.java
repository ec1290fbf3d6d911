package com.cafe.gm.main.weitui.caifu;

/**
 * Ends the pull-to-refresh and load-more states of the list.
 */
class RefreshTask implements Runnable {
	private final WithdrawOrderList activity;

	RefreshTask(WithdrawOrderList activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
	}
}
