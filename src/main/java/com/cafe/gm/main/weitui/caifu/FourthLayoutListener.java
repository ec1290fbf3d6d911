package com.cafe.gm.main.weitui.caifu;

import android.content.Intent;
import android.view.View;

/**
 * Opens BindAlipay from the wealth screen.
 */
class FourthLayoutListener implements View.OnClickListener {
	private final WealthMain activity;

	FourthLayoutListener(WealthMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent().setClassName(activity, "com.cafe.gm.main.me.secure.BindAlipay"));
	}
}
