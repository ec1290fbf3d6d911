/*
 * Validates the password screen's two fields and, when both pass, starts the change request.
 */
package com.cafe.gm.main.me.secure;

import android.view.View;

import com.cafe.gm.R;
import com.cafe.gm.util.InputValidator;
import com.cafe.gm.util.ToastUtils;

/** Save button of the password screen: the new password (6..20) typed twice alike is sent. */
final class SubmitPasswordClickListener implements View.OnClickListener {
    private final ModifyPWD activity;

    SubmitPasswordClickListener(ModifyPWD activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String newPwd = activity.newPwdEdit.getText().toString();
        // The confirm field is compared only after the new password passes validation, so an
        // invalid password gets the invalid message even when the two fields also differ.
        if (!InputValidator.isValidPassword(newPwd)) {
            ToastUtils.show(activity.getString(R.string.error_loginpassword_invalid));
            return;
        }
        if (!newPwd.equals(activity.confirmPwdEdit.getText().toString())) {
            ToastUtils.show(activity.getString(R.string.acct_password_mismatch));
            return;
        }
        // Save is disabled before submitPassword so a second tap cannot send again while one
        // request is pending; SubmitPasswordCallback.done turns it back on.
        activity.saveButton.setEnabled(false);
        activity.dialogFragment.show(activity.getFragmentManager(), activity.getString(R.string.acct_submitting));
        activity.submitPassword();
    }
}
