package com.cafe.gm.main.me.secure;

import android.content.Intent;
import android.view.View;

/** Account security: the login-password row opens the password screen. */
final class LoginPwdClickListener implements View.OnClickListener {
    private final AcctSecure activity;

    LoginPwdClickListener(AcctSecure activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ModifyPWD.class));
    }
}
