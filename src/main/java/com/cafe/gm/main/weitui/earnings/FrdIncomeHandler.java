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
		FrdIncomeList a = getOwner();
		if (a == null) {
			return;
		}
		a.loading = false;
		a.listView.stopLoadMore();
		if (msg.what != 1) {
			if (a.currentPage > 1) {
				a.currentPage--;
			}
			a.findViewById(R.id.ll_loading_indicator).setVisibility(a.incomeList.isEmpty() ? View.VISIBLE : View.GONE);
			return;
		}
		a.findViewById(R.id.ll_loading_indicator).setVisibility(View.GONE);
		int first = a.currentPage == 1 ? 0 : a.incomeList.size();
		if (first == 0) {
			a.incomeList.clear();
		}
		a.incomeList.addAll(a.tempList);
		a.lastPage = a.currentPage;
		a.hasMore = a.incomeList.size() < a.totalCount;
		a.listView.setPullLoadEnable(a.hasMore);
		if (first == 0) {
			a.listView.setAdapter(a.adapter);
		} else {
			a.adapter.notifyDataSetChanged();
			a.scrollToPosition(first);
		}
		TextView empty = (TextView) a.findViewById(R.id.tv_empty);
		empty.setText(R.string.income_empty);
		empty.setVisibility(a.incomeList.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
