package com.cafe.gm.main.weitui.caifu;

import android.content.Context;

import com.cafe.gm.base.BaseCallback;
import com.mironix.android.weituike.tuike.util.RuntimeFlags;

/**
 * The finished-orders call only refreshes the server's side; its answer is logged.
 */
class RequestOrdersCallback extends BaseCallback {
	private final WithdrawOrderList activity;

	RequestOrdersCallback(WithdrawOrderList activity, Context context) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		RuntimeFlags.log(activity.tag, String.valueOf(obj));
	}
}
