/*
 * Sends a registration sms code for a phone number that passes validation. The quota check runs
 * unless RuntimeFlags.noSmsLimit is set.
 */
package com.cafe.gm.main.other;

import android.view.View;

import com.cafe.gm.R;
import com.cafe.gm.util.InputValidator;
import com.cafe.gm.util.ToastUtils;
import com.mironix.android.weituike.tuike.util.RuntimeFlags;

/** Send-code button of the register screen: a valid phone within the sms quota gets a code sent. */
final class SendSmsClickListener implements View.OnClickListener {
    private final Register activity;

    SendSmsClickListener(Register activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!InputValidator.isValidAccount(activity.phoneEdit.getText().toString())) {
            ToastUtils.show(activity.getString(R.string.error_loginaccount_invalid));
            return;
        }
        // When noSmsLimit is true, && short-circuits and checkSmsQuota is not called at all.
        // Otherwise a false quota result shows the quota toast, and sendSms is skipped.
        if (!RuntimeFlags.noSmsLimit && !activity.checkSmsQuota()) {
            ToastUtils.show(activity.getString(R.string.acct_sms_quota));
            return;
        }
        activity.sendSms();
    }
}
