package com.cafe.gm.main.me.secure;

import com.cafe.gm.R;
import com.cafe.gm.util.ReplyCallback;
import com.cafe.gm.util.ToastUtils;

import org.json.JSONObject;

/** Bind answer: the server's user, now with the Alipay account, is stored; the screen closes. */
final class BindAlipayCallback extends ReplyCallback {
    private final BindAlipay activity;

    BindAlipayCallback(BindAlipay activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void done() {
        activity.submitButton.setEnabled(true);
    }

    @Override
    protected void onOk(JSONObject data) {
        storeUser(data);
        ToastUtils.show(activity.getString(R.string.acct_alipay_bound));
        activity.finish();
    }
}
