/*
 * Subclasses implement onResult, which receives the whole parsed envelope, not only its data.
 */
package com.cafe.gm.main.weitui.caifu;

import com.cafe.gm.base.BaseCallback;
import com.cafe.gm.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server's envelope: result "1" goes to onResult, anything else shows the message.
 */
abstract class ResultCallback extends BaseCallback {
	abstract void onResult(JSONObject json) throws JSONException;

	@Override
	public void onSuccess(Object obj) {
		try {
			JSONObject json = new JSONObject(obj.toString());
			if ("1".equals(json.optString("result"))) {
				onResult(json);
			} else {
				ToastUtils.show(json.optString("msg"));
			}
		} catch (JSONException ex) {
			// A JSONException thrown inside onResult also lands here, so that failure is only
			// printed and the user sees no message.
			ex.printStackTrace();
		}
	}

	@Override
	public void onFailure(String s) {
		ToastUtils.show(s);
	}
}
