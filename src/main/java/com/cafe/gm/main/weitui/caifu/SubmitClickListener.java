/*
 * Checks run in order: hide the keyboard, require an account and a name, then require a password.
 */
package com.cafe.gm.main.weitui.caifu;

import android.view.View;

import com.cafe.gm.app.App;
import com.cafe.gm.bean.response.me.ResponseLoginListBean;
import com.cafe.gm.util.StringUtils;
import com.cafe.gm.util.ToastUtils;

/**
 * Checks the form, then withdraws; an account other than the bound one is bound first.
 */
class SubmitClickListener implements View.OnClickListener {
	private final Withdraw activity;

	SubmitClickListener(Withdraw activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.getCurrentFocus() != null) {
			activity.hideKeyboard();
		}
		String account = activity.accountEdit.getText().toString();
		String name = activity.nameEdit.getText().toString();
		if (StringUtils.isEmpty(account) || StringUtils.isEmpty(name)) {
			ToastUtils.show("请填写提现账号和姓名");
			return;
		}
		if (StringUtils.isEmpty(activity.passwordEdit.getText().toString())) {
			ToastUtils.show("请输入提现密码");
			return;
		}
		ResponseLoginListBean user = App.getInstance().getUserInfo();
		// Both fields must equal the cached user's values; with the same account but a new name,
		// submitAccount runs, and its AccountCallback stores the pair and then calls
		// submitWithdraw.
		if (account.equals(user.getAlipay()) && name.equals(user.getAlipayusername())) {
			activity.submitWithdraw();
		} else {
			activity.submitAccount();
		}
	}
}
