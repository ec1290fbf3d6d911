/*
 * Shows the tip from a successful answer in the invite box and keeps it in activity.tip; any other
 * result only shows the server's message.
 */
package com.cafe.gm.main.weitui.friends;

import com.cafe.gm.base.BaseCallback;
import com.cafe.gm.util.ToastUtils;

import org.json.JSONObject;

/**
 * The invite page's info (59921): shows the server's tip in the invite box.
 */
class InviteInfoCallback extends BaseCallback {
	private final Invate activity;

	InviteInfoCallback(Invate activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		try {
			JSONObject json = new JSONObject((String) obj);
			if ("1".equals(json.optString("result"))) {
				activity.tip = json.getJSONObject("data").optString("tip");
				activity.inviteText.setText(activity.tip);
			} else {
				ToastUtils.show(json.optString("msg"));
			}
		} catch (Exception e) {
			// Parse errors are only logged, so the box keeps its old text and nothing retries.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String s) {
		ToastUtils.show(s);
	}
}
