/*
 * Handles a good answer to the set-password call: it sets withdrawpass to "1" on the cached user,
 * stores the user back through setLoginInfo, closes the dialog and shows a toast.
 */
package com.cafe.gm.main.weitui.caifu;

import com.cafe.gm.app.App;
import com.cafe.gm.bean.response.me.ResponseLoginListBean;
import com.cafe.gm.util.ToastUtils;

import org.json.JSONObject;

/**
 * The withdraw password is set: mark the user and close the dialog.
 */
class PasswordCallback extends ResultCallback {
	private final Withdraw activity;

	PasswordCallback(Withdraw activity) {
		this.activity = activity;
	}

	@Override
	void onResult(JSONObject json) {
		ResponseLoginListBean user = App.getInstance().getUserInfo();
		user.setWithdrawpass("1");
		App.getInstance().setLoginInfo(user);
		activity.passwordDialog.dismiss();
		ToastUtils.show("提现密码设置成功");
	}
}
