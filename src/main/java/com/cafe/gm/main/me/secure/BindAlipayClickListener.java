/*
 * Checks that the account, name and sms code fields are filled, toasting the first missing group.
 * Only then does it lock the button and start the bind.
 */
package com.cafe.gm.main.me.secure;

import android.view.View;

import com.cafe.gm.R;
import com.cafe.gm.util.ToastUtils;

/** Submit button of the Alipay screen: account, name and sms code are needed to bind. */
final class BindAlipayClickListener implements View.OnClickListener {
    private final BindAlipay activity;

    BindAlipayClickListener(BindAlipay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any character counts here, even a space, since length is not trimmed.
        if (activity.alipayAccountEdit.length() == 0 || activity.alipayNameEdit.length() == 0) {
            ToastUtils.show(activity.getString(R.string.acct_alipay_empty));
            return;
        }
        // Checked after account and name, so one tap shows at most one toast.
        if (activity.codeEdit.length() == 0) {
            ToastUtils.show(activity.getString(R.string.acct_code_empty));
            return;
        }
        // Stays disabled until BindAlipayCallback.done turns it back on.
        activity.submitButton.setEnabled(false);
        activity.dialogFragment.show(activity.getFragmentManager(), activity.getString(R.string.acct_submitting));
        activity.bindAccount();
    }
}
