/*
 * Handles the reply to the Alipay screen's sms code request: done re-enables the activity's
 * send-code text so it can be tapped again, and a successful reply only shows a sent toast.
 */
package com.cafe.gm.main.me.secure;

import com.cafe.gm.R;
import com.cafe.gm.util.ReplyCallback;
import com.cafe.gm.util.ToastUtils;

import org.json.JSONObject;

/** Sms code answer on the Alipay screen. */
final class SendCodeCallback extends ReplyCallback {
    private final BindAlipay activity;

    SendCodeCallback(BindAlipay activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void done() {
        activity.sendCodeText.setEnabled(true);
    }

    @Override
    protected void onOk(JSONObject data) {
        ToastUtils.show(activity.getString(R.string.acct_sms_sent));
    }
}
