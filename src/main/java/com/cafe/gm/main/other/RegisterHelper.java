/*
 * Runs a one-minute resend countdown on a TextView through messages on the main looper. start
 * saves the view's label, sets 60 seconds and disables the view. Each handled message then shows
 * the remaining seconds and schedules the next message a second later, until the label is restored
 * and the view re-enabled.
 */
package com.cafe.gm.main.other;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.cafe.gm.R;

/** After an sms code was sent, counts a minute down on the send-code button, then enables it again. */
class RegisterHelper extends Handler {
    private final Activity activity;
    private TextView button;
    private CharSequence label;
    private int seconds;

    RegisterHelper(Activity activity) {
        // Bound to the main looper so the button text always changes on the UI thread, whichever
        // thread builds the handler.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    final void start(TextView button) {
        this.button = button;
        label = button.getText();
        seconds = 60;
        button.setEnabled(false);
        sendEmptyMessage(0);
    }

    @Override
    public void handleMessage(Message msg) {
        // A finishing activity ends the chain: no next message is scheduled, and the button keeps
        // its countdown text.
        if (activity.isFinishing()) {
            return;
        }
        if (seconds > 0) {
            // Post-decrement shows the current value. Starting from 60, the texts run 60 down to
            // 1, and the message at 0 restores the label about a minute after start.
            button.setText(activity.getString(R.string.acct_sms_resend_seconds, seconds--));
            sendEmptyMessageDelayed(0, 1000);
        } else {
            button.setText(label);
            button.setEnabled(true);
        }
    }
}
