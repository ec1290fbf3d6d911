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
		WithdrawOrderList activity = getOwner();
		if (activity == null) {
			return;
		}
		if (activity.dialogFragment.isAdded()) {
			activity.dialogFragment.dismissAllowingStateLoss();
		}
		activity.loadingMore = false;
		activity.listView.stopLoadMore();
		if (msg.what != 1) {
			if (activity.page > 1) {
				activity.page--;
			}
			activity.loadingImage.setVisibility(activity.orderList.isEmpty() ? View.VISIBLE : View.GONE);
			return;
		}
		activity.loadingImage.clearAnimation();
		activity.loadingImage.setVisibility(View.GONE);
		if (activity.page == 1) {
			activity.orderList.clear();
		}
		activity.orderList.addAll(activity.newOrders);
		activity.listView.setPullLoadEnable(activity.orderList.size() < activity.count);
		if (activity.page == 1) {
			activity.listView.setAdapter(activity.adapter);
		} else {
			activity.adapter.notifyDataSetChanged();
		}
	}
}
