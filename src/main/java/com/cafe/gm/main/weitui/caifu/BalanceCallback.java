package com.cafe.gm.main.weitui.caifu;

import com.cafe.gm.bean.event.BalanceEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the balance for the share row, shows the order and withdrawal counts and posts the balances.
 */
class BalanceCallback extends ResultCallback {
	private final WealthMain activity;

	BalanceCallback(WealthMain activity) {
		this.activity = activity;
	}

	@Override
	void onResult(JSONObject json) throws JSONException {
		JSONObject data = json.getJSONObject("data");
		activity.balance = data.getString("balance");
		activity.orderText.setText(data.getString("ordercount"));
		activity.withdrawText.setText(data.getString("withdrawcount"));
		EventBus.getDefault().post(
		        new BalanceEvent(activity.balance, data.getString("subbalance")));
	}
}
