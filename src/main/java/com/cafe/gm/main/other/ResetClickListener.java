/*
 * Checks the find-password form in a fixed order: phone, then new password, then a non-empty code.
 * The first failure shows its message and stops. A form that passes all three locks the submit
 * button, shows the submitting dialog and calls resetPassword.
 */
package com.cafe.gm.main.other;

import android.view.View;

import com.cafe.gm.R;
import com.cafe.gm.util.InputValidator;
import com.cafe.gm.util.ToastUtils;

/** Submit button of the find-password screen: checks phone, new password and code, then resets. */
final class ResetClickListener implements View.OnClickListener {
    private final FindPWD activity;

    ResetClickListener(FindPWD activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!InputValidator.isValidAccount(activity.mobileEdit.getText().toString())) {
            ToastUtils.show(activity.getString(R.string.error_loginaccount_invalid));
            return;
        }
        if (!InputValidator.isValidPassword(activity.pwdEdit.getText())) {
            ToastUtils.show(activity.getString(R.string.error_loginpassword_invalid));
            return;
        }
        // Only emptiness is checked for the code; its content is left to the server.
        if (activity.codeEdit.length() == 0) {
            ToastUtils.show(activity.getString(R.string.acct_code_empty));
            return;
        }
        // Submit is disabled before the request so a repeated tap cannot send a second reset;
        // ResetCallback.done enables it again.
        activity.submitButton.setEnabled(false);
        activity.dialogFragment.show(activity.getFragmentManager(), activity.getString(R.string.acct_submitting));
        activity.resetPassword();
    }
}
