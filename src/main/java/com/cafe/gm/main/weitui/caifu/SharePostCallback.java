/*
 * Every parsed answer shows its msg, good or not, and only result "1" closes Share.
 */
package com.cafe.gm.main.weitui.caifu;

import com.cafe.gm.base.BaseCallback;
import com.cafe.gm.util.ToastUtils;

import org.json.JSONObject;

/**
 * Shows the server's answer; a good one closes the screen.
 */
class SharePostCallback extends BaseCallback {
	private final Share activity;

	SharePostCallback(Share activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		try {
			JSONObject json = new JSONObject(obj.toString());
			ToastUtils.show(json.optString("msg"));
			if ("1".equals(json.optString("result"))) {
				activity.finish();
			}
		} catch (Exception ex) {
			// Text that does not parse as JSON is printed only, and the screen stays open.
			ex.printStackTrace();
		}
	}

	@Override
	public void onFailure(String s) {
		ToastUtils.show(s);
	}
}
