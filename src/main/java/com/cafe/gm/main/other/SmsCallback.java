package com.cafe.gm.main.other;

import com.cafe.gm.R;
import com.cafe.gm.util.ReplyCallback;
import com.cafe.gm.util.ToastUtils;

import org.json.JSONObject;

/** Sms code answer on the find-password screen: the get-code text counts down before it works again. */
final class SmsCallback extends ReplyCallback {
    private final FindPWD activity;

    SmsCallback(FindPWD activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void done() {
        activity.getCodeText.setEnabled(true);
    }

    @Override
    protected void onOk(JSONObject data) {
        ToastUtils.show(activity.getString(R.string.acct_sms_sent));
        activity.smsHandler.start(activity.getCodeText);
    }
}
