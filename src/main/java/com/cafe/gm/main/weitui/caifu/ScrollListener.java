/*
 * Keeps the activity's scrollPosition up to date on every scroll event.
 */
package com.cafe.gm.main.weitui.caifu;

import android.widget.AbsListView;

/**
 * Remembers the first visible row.
 */
class ScrollListener implements AbsListView.OnScrollListener {
	private final WithdrawOrderList activity;

	ScrollListener(WithdrawOrderList activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Overwritten on each scroll; for example, after the list has scrolled five rows down this
		// is 5.
		activity.scrollPosition = firstVisibleItem;
	}
}
