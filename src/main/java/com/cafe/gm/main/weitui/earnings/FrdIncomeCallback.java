/*
 * Parses one page of friends' income from the server's JSON and stores the rows and the total in
 * FrdIncomeList's tempList and totalCount. It then signals the activity's handler, which does
 * every list and view update. A non-"1" result or any parse error goes through onFailure, so a bad
 * answer still reaches the handler as message 0.
 */
package com.cafe.gm.main.weitui.earnings;

import com.cafe.gm.base.BaseCallback;
import com.cafe.gm.util.JsonUtil;
import com.cafe.gm.util.ToastUtils;
import com.mironix.android.weituike.tuike.data.FriendIncome;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads one page of friends' income into tempList and totalCount; the handler shows it (message 1)
 * or the retry icon (message 0).
 */
class FrdIncomeCallback extends BaseCallback {
	private final FrdIncomeList activity;

	FrdIncomeCallback(FrdIncomeList activity) {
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
			activity.totalCount = data.getInt("count");
			// A fresh list for each answer, so the handler's addAll never copies from a list it
			// already holds.
			activity.tempList = new ArrayList<FriendIncome>();
			for (int i = 0; i < list.length(); i++) {
				activity.tempList.add(JsonUtil.fromJson(list.getJSONObject(i).toString(), FriendIncome.class));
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
