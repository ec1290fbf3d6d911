/*
 * Handles a click on the dialog's confirm button: it checks the first entry, then compares the two
 * entries.
 */
package com.cafe.gm.main.weitui.caifu;

import android.view.View;

import com.cafe.gm.util.StringUtils;
import com.cafe.gm.util.ToastUtils;

/**
 * Sets the withdraw password once both entries match.
 */
class PasswordConfirmListener implements View.OnClickListener {
	private final Withdraw activity;

	PasswordConfirmListener(Withdraw activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String password = activity.dialogPasswordEdit.getText().toString();
		// The empty check comes first, so two empty boxes show the empty-password message rather
		// than the mismatch message.
		if (StringUtils.isEmpty(password)) {
			ToastUtils.show("请输入提现密码");
		} else if (!password.equals(activity.dialogPasswordAgainEdit.getText().toString())) {
			ToastUtils.show("两次输入的密码不一致");
		} else {
			activity.submitPassword();
		}
	}
}
