/*
 * Checks the register form in a fixed order: phone, then password, then a non-empty code. The
 * first failure shows its message and stops. Only a form that passes all three gets the progress
 * dialog and the register call.
 */
package com.cafe.gm.main.other;

import android.view.View;

import com.cafe.gm.R;
import com.cafe.gm.util.InputValidator;
import com.cafe.gm.util.ToastUtils;

/** Register button: checks phone, password and code, then registers. */
final class RegisterClickListener implements View.OnClickListener {
    private final Register activity;

    RegisterClickListener(Register activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!InputValidator.isValidAccount(activity.phoneEdit.getText().toString())) {
            ToastUtils.show(activity.getString(R.string.error_loginaccount_invalid));
            return;
        }
        if (!InputValidator.isValidPassword(activity.passwordEdit.getText())) {
            ToastUtils.show(activity.getString(R.string.error_loginpassword_invalid));
            return;
        }
        // Only emptiness is checked for the code; any non-empty code is sent as typed.
        if (activity.codeEdit.length() == 0) {
            ToastUtils.show(activity.getString(R.string.acct_code_empty));
            return;
        }
        activity.dialogFragment.show(activity.getFragmentManager(), activity.getString(R.string.registering));
        activity.register();
    }
}
