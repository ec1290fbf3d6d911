/*
 * Stand-in for the QQ SDK's user-info call (not the real SDK); it reaches no QQ service.
 * getUserInfo answers on the main thread from the system property stub.qq.userinfo (the JSON
 * QQ would return); unset => onError.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(final IUiListener listener) {
        final String json = System.getProperty("stub.qq.userinfo");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                try {
                    if (json == null) {
                        listener.onError(new UiError(-1, "no user info"));
                    } else {
                        listener.onComplete(new JSONObject(json));
                    }
                } catch (Exception e) {
                    listener.onError(new UiError(-4, e.getMessage()));
                }
            }
        });
    }
}
