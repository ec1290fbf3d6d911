/*
 * Parses a raw JSON answer, stores count and a new list of WithdrawOrder into WithdrawOrderList,
 * then signals its handler. A result other than "1", or any exception thrown while parsing, goes
 * to onFailure, which shows the message and sends message 0.
 */
package com.cafe.gm.main.weitui.caifu;

import com.cafe.gm.base.BaseCallback;
import com.cafe.gm.util.JsonUtil;
import com.cafe.gm.util.ToastUtils;
import com.mironix.android.weituike.tuike.data.WithdrawOrder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads one page of withdrawable orders into newOrders and count; the handler shows them
 * (message 1) or the retry image (message 0).
 */
class FetchOrdersCallback extends BaseCallback {
	private final WithdrawOrderList activity;

	FetchOrdersCallback(WithdrawOrderList activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		try {
			JSONObject json = new JSONObject(obj.toString());
			if (!"1".equals(json.optString("result"))) {
				onFailure(json.optString("msg"));
				return;
			}
			JSONObject data = json.getJSONObject("data");
			JSONArray list = data.getJSONArray("list");
			activity.count = data.getInt("count");
			// Each answer gets a fresh list, so the handler appends only this page's rows.
			activity.newOrders = new ArrayList<WithdrawOrder>();
			for (int i = 0; i < list.length(); i++) {
				activity.newOrders.add(JsonUtil.fromJson(list.getJSONObject(i).toString(), WithdrawOrder.class));
			}
			activity.handler.sendEmptyMessage(1);
		} catch (Exception ex) {
			onFailure(ex.getMessage());
		}
	}

	@Override
	public void onFailure(String s) {
		ToastUtils.show(s);
		activity.handler.sendEmptyMessage(0);
	}
}
