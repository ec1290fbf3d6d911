/*
 * Calls onLoadMore when scrolling stops with the last row in view.
 */
package com.cafe.gm.main.weitui.earnings;

import android.widget.AbsListView;

/**
 * Scrolling to the last row loads the next page while there are more.
 */
class FrdIncomeScrollListener implements AbsListView.OnScrollListener {
	private final FrdIncomeList activity;

	FrdIncomeScrollListener(FrdIncomeList activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The loading flag stops a second request before the handler answers the first, and
		// hasMore false stops at the last page.
		if (scrollState == SCROLL_STATE_IDLE && activity.hasMore && !activity.loading
		        && view.getLastVisiblePosition() == view.getCount() - 1) {
			activity.onLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
