package com.cafe.gm.main;

import com.cafe.gm.base.BaseCallback;

import org.json.JSONObject;

/** The main data: when it counts news, the message tab gets its badge and opens the info list. */
class LoadCallback extends BaseCallback {
    private final MainActivity activity;

    LoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        try {
            JSONObject answer = new JSONObject((String) obj);
            int news = "1".equals(answer.optString("result")) ? answer.getJSONObject("data").optInt("news") : 0;
            if (news > 0) {
                activity.shouldShowInfo = true;
                activity.badge.setText(String.valueOf(news));
                activity.badge.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
