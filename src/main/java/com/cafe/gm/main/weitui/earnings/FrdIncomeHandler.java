/*
 * Applies a finished page load to FrdIncomeList: it clears the loading flag and stops the
 * load-more footer, then either merges tempList into incomeList or rolls back the page counter.
 */
package com.cafe.gm.main.weitui.earnings;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.cafe.gm.R;
import com.mironix.android.weituike.tuike.handler.ActivityHandler;

/**
 * Message 1: a page arrived in tempList (page 1 replaces the list, later pages append). Message 0:
 * the page failed; the page number steps back and an empty list offers the retry icon.
 */
class FrdIncomeHandler extends ActivityHandler<FrdIncomeList> {

	FrdIncomeHandler(Context context, FrdIncomeList activity) {
		super(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		FrdIncomeList activity = getOwner();
		if (activity == null) {
			return;
		}
		activity.loading = false;
		activity.listView.stopLoadMore();
		if (msg.what != 1) {
			if (activity.currentPage > 1) {
				// Stepping back makes the next load-more ask for the failed page again; page 1 is
				// never lowered.
				activity.currentPage--;
			}
			activity.findViewById(R.id.ll_loading_indicator).setVisibility(activity.incomeList.isEmpty() ? View.VISIBLE : View.GONE);
			return;
		}
		activity.findViewById(R.id.ll_loading_indicator).setVisibility(View.GONE);
		// Page 1, or any page that arrives on an empty list, takes the replace path. Otherwise
		// first is the index of the first new row: 20 rows shown plus 20 new gives first 20, and
		// the list scrolls there.
		int first = activity.currentPage == 1 ? 0 : activity.incomeList.size();
		if (first == 0) {
			activity.incomeList.clear();
		}
		activity.incomeList.addAll(activity.tempList);
		activity.lastPage = activity.currentPage;
		activity.hasMore = activity.incomeList.size() < activity.totalCount;
		activity.listView.setPullLoadEnable(activity.hasMore);
		if (first == 0) {
			activity.listView.setAdapter(activity.adapter);
		} else {
			activity.adapter.notifyDataSetChanged();
			activity.scrollToPosition(first);
		}
		TextView empty = (TextView) activity.findViewById(R.id.tv_empty);
		empty.setText(R.string.income_empty);
		empty.setVisibility(activity.incomeList.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
