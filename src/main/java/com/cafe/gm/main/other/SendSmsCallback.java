package com.cafe.gm.main.other;

import com.cafe.gm.R;
import com.cafe.gm.util.ReplyCallback;
import com.cafe.gm.util.ToastUtils;

import org.json.JSONObject;

/** Sms code answer on the register screen: the send-code button counts down before it works again. */
final class SendSmsCallback extends ReplyCallback {
    private final Register activity;

    SendSmsCallback(Register activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void done() {
        activity.sendCodeButton.setEnabled(true);
    }

    @Override
    protected void onOk(JSONObject data) {
        ToastUtils.show(activity.getString(R.string.acct_sms_sent));
        activity.helper.start(activity.sendCodeButton);
    }
}
