/*
 * Handles the reply to FindPWD's reset-password request: done re-enables the submit button that
 * ResetClickListener disabled, and a successful reply shows a reset confirmation toast and
 * finishes the activity.
 */
package com.cafe.gm.main.other;

import com.cafe.gm.R;
import com.cafe.gm.util.ReplyCallback;
import com.cafe.gm.util.ToastUtils;

import org.json.JSONObject;

/** Reset-password answer: confirms and closes the screen. */
final class ResetCallback extends ReplyCallback {
    private final FindPWD activity;

    ResetCallback(FindPWD activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void done() {
        activity.submitButton.setEnabled(true);
    }

    @Override
    protected void onOk(JSONObject data) {
        ToastUtils.show(activity.getString(R.string.acct_password_reset));
        activity.finish();
    }
}
