/*
 * Parses one page of invited friends into UserLineList's tempList and totalCount and tells
 * UserLineHandler the page arrived. Every other outcome sends MSG_FAILED, so the handler can
 * release the loading state.
 */
package com.cafe.gm.main.weitui.friends;

import com.cafe.gm.base.BaseCallback;
import com.cafe.gm.util.JsonUtil;
import com.cafe.gm.util.ToastUtils;
import com.mironix.android.weituike.tuike.data.UserLine;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * One page of invited friends (59952): hands the rows to the screen's handler, or tells it the
 * load failed.
 */
class UserLineCallback extends BaseCallback {
	private final UserLineList activity;

	UserLineCallback(UserLineList activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		try {
			JSONObject json = new JSONObject((String) obj);
			if ("1".equals(json.optString("result"))) {
				JSONObject data = json.getJSONObject("data");
				// optInt gives 0 when "total" is missing, so hasMore becomes false after that
				// page.
				activity.totalCount = data.optInt("total");
				activity.tempList = Arrays.asList(JsonUtil.fromJson(data.getJSONArray("list").toString(), UserLine[].class));
				activity.handler.sendEmptyMessage(UserLineHandler.MSG_LOADED);
				// Returning here keeps a success from also falling through to MSG_FAILED below.
				return;
			}
			ToastUtils.show(json.optString("msg"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.handler.sendEmptyMessage(UserLineHandler.MSG_FAILED);
	}

	@Override
	public void onFailure(String s) {
		ToastUtils.show(s);
		activity.handler.sendEmptyMessage(UserLineHandler.MSG_FAILED);
	}
}
