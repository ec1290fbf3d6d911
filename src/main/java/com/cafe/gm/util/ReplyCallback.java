package com.cafe.gm.util;

import com.cafe.gm.R;
import com.cafe.gm.app.App;
import com.cafe.gm.base.BaseActivity;
import com.cafe.gm.base.BaseCallback;
import com.cafe.gm.bean.response.me.ResponseLoginListBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A call answered in the server's envelope ({"result":"1","msg":"","data":...}). Either way it
 * first closes the screen's loading dialog and undoes what the screen did while waiting; a refusal
 * or a failed call shows its message.
 */
public abstract class ReplyCallback extends BaseCallback {
    protected final BaseActivity activity;

    protected ReplyCallback(BaseActivity activity) {
        this.activity = activity;
    }

    /** Re-enables what the screen disabled while it waited. */
    protected abstract void done();

    /** The call succeeded; data is the answer's "data" object, or null. */
    protected abstract void onOk(JSONObject data);

    @Override
    public final void onSuccess(Object obj) {
        finishWaiting();
        JSONObject reply;
        try {
            reply = new JSONObject(String.valueOf(obj));
        } catch (JSONException e) {
            ToastUtils.show(activity.getString(R.string.acct_bad_answer));
            return;
        }
        if ("1".equals(reply.optString("result"))) {
            onOk(reply.optJSONObject("data"));
        } else {
            ToastUtils.show(reply.optString("msg"));
        }
    }

    @Override
    public final void onFailure(String s) {
        finishWaiting();
        ToastUtils.show(s);
    }

    private void finishWaiting() {
        if (activity.dialogFragment.isAdded()) {
            activity.dialogFragment.dismissAllowingStateLoss();
        }
        done();
    }

    /** Stores the user the server answered with as the logged-in user. */
    protected static void storeUser(JSONObject data) {
        ResponseLoginListBean user = JsonUtil.fromJson(data.toString(), ResponseLoginListBean.class);
        user.setLogin(true);
        App.getInstance().setLoginInfo(user);
    }
}
