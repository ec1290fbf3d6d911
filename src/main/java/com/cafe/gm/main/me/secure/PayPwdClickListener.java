package com.cafe.gm.main.me.secure;

import android.view.View;

import com.cafe.gm.R;
import com.cafe.gm.util.ToastUtils;

/** Account security: the pay-password row has no screen yet and says so. */
final class PayPwdClickListener implements View.OnClickListener {
    private final AcctSecure activity;

    PayPwdClickListener(AcctSecure activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.show(activity.getString(R.string.toast_function_unopened));
    }
}
