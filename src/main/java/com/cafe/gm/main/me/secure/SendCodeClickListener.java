package com.cafe.gm.main.me.secure;

import android.view.View;

/** Send-code text of the Alipay screen: an sms code goes to the user's phone. */
final class SendCodeClickListener implements View.OnClickListener {
    private final BindAlipay activity;

    SendCodeClickListener(BindAlipay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestSmsCode();
    }
}
