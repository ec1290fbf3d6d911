/*
 * Handles the reply to a password change from ModifyPWD: done re-enables the save button that
 * SubmitPasswordClickListener disabled before sending, and a successful reply shows a confirmation
 * toast and finishes the activity.
 */
package com.cafe.gm.main.me.secure;

import com.cafe.gm.R;
import com.cafe.gm.util.ReplyCallback;
import com.cafe.gm.util.ToastUtils;

import org.json.JSONObject;

/** Password change answer: confirms and closes the screen. */
final class SubmitPasswordCallback extends ReplyCallback {
    private final ModifyPWD activity;

    SubmitPasswordCallback(ModifyPWD activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void done() {
        activity.saveButton.setEnabled(true);
    }

    @Override
    protected void onOk(JSONObject data) {
        ToastUtils.show(activity.getString(R.string.acct_password_changed));
        activity.finish();
    }
}
