package com.cafe.gm.main.weitui.caifu;

import android.app.Activity;

import com.cafe.gm.bean.event.OrderCloseEvent;
import com.cafe.gm.util.ToastUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * A good answer tells the order list to reload and closes the screen (through OrderCloseEvent);
 * a refusal shows the server's message.
 */
class WithdrawCallback extends ResultCallback {
	private final Withdraw activity;

	WithdrawCallback(Withdraw activity) {
		this.activity = activity;
	}

	@Override
	void onResult(JSONObject json) {
		ToastUtils.show("提现申请已提交");
		activity.setResult(Activity.RESULT_OK);
		EventBus.getDefault().post(new OrderCloseEvent());
	}
}
