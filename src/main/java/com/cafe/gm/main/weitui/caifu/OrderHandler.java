package com.cafe.gm.main.weitui.caifu;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.mironix.android.weituike.tuike.handler.WeakHandler;

/**
 * Message 1: a page arrived in newOrders (page 1 replaces the list, later pages append). Message 0:
 * the page failed; the page number steps back and an empty list offers the retry image.
 */
class OrderHandler extends WeakHandler<WithdrawOrderList> {

	OrderHandler(Context context, WithdrawOrderList activity) {
		super(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		WithdrawOrderList a = getOwner();
		if (a == null) {
			return;
		}
		if (a.dialogFragment.isAdded()) {
			a.dialogFragment.dismissAllowingStateLoss();
		}
		a.loadingMore = false;
		a.listView.stopLoadMore();
		if (msg.what != 1) {
			if (a.page > 1) {
				a.page--;
			}
			a.loadingImage.setVisibility(a.orderList.isEmpty() ? View.VISIBLE : View.GONE);
			return;
		}
		a.loadingImage.clearAnimation();
		a.loadingImage.setVisibility(View.GONE);
		if (a.page == 1) {
			a.orderList.clear();
		}
		a.orderList.addAll(a.newOrders);
		a.listView.setPullLoadEnable(a.orderList.size() < a.count);
		if (a.page == 1) {
			a.listView.setAdapter(a.adapter);
		} else {
			a.adapter.notifyDataSetChanged();
		}
	}
}
