package com.cafe.gm.main.other;

import android.view.View;

import com.cafe.gm.R;
import com.cafe.gm.util.InputValidator;
import com.cafe.gm.util.ToastUtils;

/** Get-code text of the find-password screen: a valid phone within the sms quota gets a code sent. */
final class GetCodeClickListener implements View.OnClickListener {
    private final FindPWD activity;

    GetCodeClickListener(FindPWD activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!InputValidator.isValidAccount(activity.mobileEdit.getText().toString())) {
            ToastUtils.show(activity.getString(R.string.error_loginaccount_invalid));
            return;
        }
        if (!activity.canSendSms()) {
            ToastUtils.show(activity.getString(R.string.acct_sms_quota));
            return;
        }
        activity.getCodeText.setEnabled(false);
        activity.requestSmsCode();
    }
}
