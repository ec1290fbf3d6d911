/*
 * Handles a click on the wealth screen by starting the BindAlipay screen from the secure package,
 * with no extras.
 */
package com.cafe.gm.main.weitui.caifu;

import android.content.Intent;
import android.view.View;

import com.cafe.gm.main.me.secure.BindAlipay;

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
		activity.startActivity(new Intent(activity, BindAlipay.class));
	}
}
