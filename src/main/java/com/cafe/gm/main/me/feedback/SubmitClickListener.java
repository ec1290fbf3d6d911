/*
 * Checks the feedback text, then locks the button, shows the submitting dialog and starts the
 * send.
 */
package com.cafe.gm.main.me.feedback;

import android.view.View;

import com.cafe.gm.R;
import com.cafe.gm.util.ToastUtils;

/** Submit button of the feedback screen: empty text is refused, else it is sent. */
final class SubmitClickListener implements View.OnClickListener {
    private final FeedBack activity;

    SubmitClickListener(FeedBack activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimmed first, so text of spaces only counts as empty.
        if (activity.feedbackInput.getText().toString().trim().isEmpty()) {
            ToastUtils.show(activity.getString(R.string.acct_feedback_empty));
            return;
        }
        // Disabled until FeedbackResponseCallback.done, so repeated taps cannot send twice.
        activity.submitButton.setEnabled(false);
        activity.dialogFragment.show(activity.getFragmentManager(), activity.getString(R.string.acct_submitting));
        activity.submitFeedback();
    }
}
