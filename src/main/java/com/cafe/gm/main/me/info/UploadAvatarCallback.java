package com.cafe.gm.main.me.info;

import com.cafe.gm.R;
import com.cafe.gm.util.ReplyCallback;
import com.cafe.gm.util.ToastUtils;

import org.json.JSONObject;

/** Avatar upload answer: the server's user, with the new avatar URL, is stored. */
final class UploadAvatarCallback extends ReplyCallback {
    private final Info activity;

    UploadAvatarCallback(Info activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void done() {
    }

    @Override
    protected void onOk(JSONObject data) {
        storeUser(data);
        ToastUtils.show(activity.getString(R.string.acct_avatar_uploaded));
    }
}
