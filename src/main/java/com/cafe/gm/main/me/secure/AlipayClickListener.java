package com.cafe.gm.main.me.secure;

import android.content.Intent;
import android.view.View;

/** Account security: the Alipay row opens the bind-Alipay screen. */
final class AlipayClickListener implements View.OnClickListener {
    private final AcctSecure activity;

    AlipayClickListener(AcctSecure activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, BindAlipay.class));
    }
}
