package com.cafe.gm.main.other;

import com.cafe.gm.bean.event.OrderCloseEvent;
import com.cafe.gm.util.ReplyCallback;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/** Register answer: the new user is logged in as at login, and the screen closes. */
final class RegisterCallback extends ReplyCallback {
    private final Register activity;

    RegisterCallback(Register activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void done() {
        activity.registerButton.setEnabled(true);
    }

    @Override
    protected void onOk(JSONObject data) {
        storeUser(data);
        EventBus.getDefault().post(new OrderCloseEvent());
        activity.finish();
    }
}
