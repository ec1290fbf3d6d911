/*
 * Takes the profile save answer: it stores the returned user and toasts, and done() re-enables
 * save.
 */
package com.cafe.gm.main.me.info;

import com.cafe.gm.R;
import com.cafe.gm.util.ReplyCallback;
import com.cafe.gm.util.ToastUtils;

import org.json.JSONObject;

/** Profile save answer: the server's updated user is stored. */
final class SaveInfoCallback extends ReplyCallback {
    private final Info activity;

    SaveInfoCallback(Info activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void done() {
        activity.saveButton.setEnabled(true);
    }

    @Override
    protected void onOk(JSONObject data) {
        // Stored before the toast, so the saved values are in place when the user sees it.
        storeUser(data);
        ToastUtils.show(activity.getString(R.string.acct_info_saved));
    }
}
