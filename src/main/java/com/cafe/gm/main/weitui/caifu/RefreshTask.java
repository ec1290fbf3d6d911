package com.cafe.gm.main.weitui.caifu;

import com.cafe.gm.net.RefreshTime;

/**
 * Ends the pull-to-refresh and load-more states of the list and shows the refresh time.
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
		activity.listView.setRefreshTime(RefreshTime.get());
	}
}
