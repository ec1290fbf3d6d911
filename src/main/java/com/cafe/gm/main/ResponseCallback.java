/*
 * Parses the JSON answer and, on result "1", turns data into a ResponseLoginListBean. It replaces
 * the app's stored user only when the uid matches. Any other answer is dropped.
 */
package com.cafe.gm.main;

import com.cafe.gm.app.App;
import com.cafe.gm.base.BaseCallback;
import com.cafe.gm.bean.response.me.ResponseLoginListBean;
import com.cafe.gm.util.JsonUtil;

import org.json.JSONObject;

/** The user as the server has it: stored as the current user, keeping the login state. */
class ResponseCallback extends BaseCallback {
    final MainActivity activity;

    ResponseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        try {
            JSONObject answer = new JSONObject((String) obj);
            // Any result but "1", even a missing one, is ignored without a message.
            if (!"1".equals(answer.optString("result"))) {
                return;
            }
            ResponseLoginListBean user = JsonUtil.fromJson(answer.getJSONObject("data").toString(), ResponseLoginListBean.class);
            ResponseLoginListBean current = App.getInstance().getUserInfo();
            // Answers for another uid, or with no user stored, leave the stored user as it was.
            if (user != null && current != null && current.getUid().equals(user.getUid())) {
                // The server's copy does not decide the login flag; it is copied from the stored
                // user.
                user.setLogin(current.isLogin());
                App.getInstance().setLoginInfo(user);
            }
        } catch (Exception e) {
            // Parse errors, and a null uid on the stored user, end up here and are only printed.
            e.printStackTrace();
        }
    }
}
