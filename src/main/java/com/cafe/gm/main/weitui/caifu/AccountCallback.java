package com.cafe.gm.main.weitui.caifu;

import com.cafe.gm.app.App;
import com.cafe.gm.bean.response.me.ResponseLoginListBean;

import org.json.JSONObject;

/**
 * The new account is bound: keep it on the user and go on with the withdrawal.
 */
class AccountCallback extends ResultCallback {
	private final Withdraw activity;

	AccountCallback(Withdraw activity) {
		this.activity = activity;
	}

	@Override
	void onResult(JSONObject json) {
		ResponseLoginListBean user = App.getInstance().getUserInfo();
		user.setAlipay(activity.accountEdit.getText().toString());
		user.setAlipayusername(activity.nameEdit.getText().toString());
		App.getInstance().setLoginInfo(user);
		activity.submitWithdraw();
	}
}
