/*
 * Turns the reply to OthersInfo's profile request into screen state, closing the loading dialog on
 * both paths first. A reply counts as usable only when its result is "1" and its data list is
 * non-empty. In that case the first entry's fields are copied into the activity, bindViews draws
 * them, and the whole bean is kept in info. OthersListFragment later reads its lists from info.
 */
package com.cafe.gm.main.weishuo;

import com.cafe.gm.base.BaseCallback;
import com.cafe.gm.bean.response.weishuo.ResponseOthersInfoBean;
import com.cafe.gm.bean.response.weishuo.ResponseOthersInfoListBean;
import com.cafe.gm.util.JsonUtil;
import com.cafe.gm.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer to OthersInfo's user request: closes the loading dialog, copies the user's profile into
 * the screen's fields and binds its views, or shows the server's message.
 */
class OthersInfoCallback extends BaseCallback {

    private final OthersInfo activity;

    OthersInfoCallback(OthersInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.dialogFragment.dismiss();
        ResponseOthersInfoBean bean = JsonUtil.fromJson((String) obj, ResponseOthersInfoBean.class);
        // Any other reply shows the msg field of the raw text parsed as JSON; if the text is not a
        // JSON object, the text itself becomes the toast.
        if (!"1".equals(bean.getResult()) || bean.getData() == null || bean.getData().isEmpty()) {
            try {
                ToastUtils.show(new JSONObject((String) obj).optString("msg"));
            } catch (JSONException e) {
                ToastUtils.show((String) obj);
            }
            return;
        }
        // info is assigned only here, after the checks, so anything reading info.getData().get(0)
        // sees a bean with at least one entry.
        activity.info = bean;
        ResponseOthersInfoListBean user = bean.getData().get(0);
        activity.nickname = user.getUsername();
        activity.avatarUrl = user.getAvatar();
        activity.genderCode = user.getSex();
        activity.registerTime = user.getRegtime();
        activity.followCount = user.getFriends();
        // fansCount is filled from getIntegrals, and followCount from getFriends.
        activity.fansCount = user.getIntegrals();
        activity.weiShuoCount = user.getMicrosays();
        activity.incomeTotal = user.getIncomes();
        activity.bindViews();
    }

    @Override
    public void onFailure(String s) {
        activity.dialogFragment.dismiss();
        ToastUtils.show(s);
    }
}
