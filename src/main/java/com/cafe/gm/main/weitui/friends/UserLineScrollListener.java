/*
 * Calls onLoadMore when scrolling settles with the last row visible.
 */
package com.cafe.gm.main.weitui.friends;

import android.widget.AbsListView;

/**
 * Scrolling to the last row loads the next page while there is one.
 */
class UserLineScrollListener implements AbsListView.OnScrollListener {
	private final UserLineList activity;

	UserLineScrollListener(UserLineList activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes any header or footer rows of the list view, so this tests the very
		// last position; loading and hasMore block duplicate requests and requests past the end.
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1
				&& activity.hasMore && !activity.loading) {
			activity.onLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
