package com.cafe.gm.main.other;

import com.cafe.gm.bean.event.OrderCloseEvent;
import com.cafe.gm.util.ReplyCallback;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/** Login answer: stores the user as logged in, tells the app and closes the screen. */
final class LoginCallback extends ReplyCallback {
    private final OtherLoginActivity activity;

    LoginCallback(OtherLoginActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void done() {
        activity.loginButton.setEnabled(true);
    }

    @Override
    protected void onOk(JSONObject data) {
        storeUser(data);
        EventBus.getDefault().post(new OrderCloseEvent());
        activity.finish();
    }
}
