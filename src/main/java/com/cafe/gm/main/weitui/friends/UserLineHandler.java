/*
 * Applies a finished load to UserLineList: it clears the loading flag and the load-more footer,
 * then either merges tempList into lineList or steps the page back so the same page can be asked
 * for again.
 */
package com.cafe.gm.main.weitui.friends;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.cafe.gm.R;
import com.mironix.android.weituike.tuike.handler.ActivityHandler;

/**
 * Puts a page of invited friends on the screen (page 1 replaces the list, later pages append), or
 * ends a failed load so it can be asked again.
 */
class UserLineHandler extends ActivityHandler<UserLineList> {
	static final int MSG_LOADED = 1;
	static final int MSG_FAILED = 2;

	UserLineHandler(Context context, UserLineList activity) {
		super(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		UserLineList activity = getOwner();
		// Messages that arrive after the screen starts closing are dropped.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		activity.loading = false;
		activity.listView.stopLoadMore();
		if (msg.what == MSG_FAILED) {
			if (activity.currentPage > 1) {
				activity.currentPage--;
			}
			// The loading icon is left as it is on failure, so it still offers a retry when
			// nothing has loaded.
			return;
		}
		if (activity.currentPage == 1) {
			activity.lineList.clear();
		}
		activity.lineList.addAll(activity.tempList);
		// The adapter is attached by the first page that arrives; later pages only notify it.
		if (activity.listView.getAdapter() == null) {
			activity.listView.setAdapter(activity.adapter);
		} else {
			activity.adapter.notifyDataSetChanged();
		}
		activity.hasMore = activity.lineList.size() < activity.totalCount;
		activity.listView.setPullLoadEnable(activity.hasMore);
		activity.loadingIcon.clearAnimation();
		activity.loadingIcon.setVisibility(View.GONE);
		activity.findViewById(R.id.tv_empty).setVisibility(activity.lineList.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
