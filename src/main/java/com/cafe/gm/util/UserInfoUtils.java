package com.cafe.gm.util;

import com.cafe.gm.bean.response.me.ResponseLoginListBean;

/** Serialises the user for the app's user info map. */
public class UserInfoUtils {
    public static String toJson(ResponseLoginListBean user) {
        return JsonUtil.toJson(user);
    }
}
