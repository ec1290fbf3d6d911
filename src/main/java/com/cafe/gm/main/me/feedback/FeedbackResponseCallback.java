/*
 * Reacts to the feedback submission answer. On success it toasts thanks and closes the screen, and
 * done() turns the submit button back on.
 */
package com.cafe.gm.main.me.feedback;

import com.cafe.gm.R;
import com.cafe.gm.util.ReplyCallback;
import com.cafe.gm.util.ToastUtils;

import org.json.JSONObject;

/** Feedback answer: thanks the user and closes the screen. */
final class FeedbackResponseCallback extends ReplyCallback {
    private final FeedBack activity;

    FeedbackResponseCallback(FeedBack activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void done() {
        // Undoes the disabling that SubmitClickListener does before sending.
        activity.submitButton.setEnabled(true);
    }

    @Override
    protected void onOk(JSONObject data) {
        ToastUtils.show(activity.getString(R.string.acct_feedback_thanks));
        activity.finish();
    }
}
