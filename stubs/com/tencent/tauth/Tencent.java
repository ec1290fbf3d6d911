/*
 * Stand-in for the QQ SDK entry point (not the real SDK); it reaches no QQ service. Every login and
 * share is recorded in `calls` (a copy of the Bundle, key "call" = login/shareToQQ/shareToQzone).
 * Answers come from system properties, on the main thread:
 *   stub.qq.login  JSON the QQ app answers a login with (its "openid" opens the session); unset => onCancel
 *   stub.qq.share  "ok" => onComplete, "error" => onError, unset => onCancel
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tencent {
    public static final List<Bundle> calls = Collections.synchronizedList(new ArrayList<Bundle>());

    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public String getOpenId() {
        return token.openId;
    }

    public QQToken getQQToken() {
        return token;
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        Bundle b = new Bundle();
        b.putString("scope", scope);
        record("login", b);
        final String json = System.getProperty("stub.qq.login");
        answer(new Runnable() {
            public void run() {
                if (json == null) {
                    listener.onCancel();
                    return;
                }
                try {
                    JSONObject jo = new JSONObject(json);
                    token.openId = jo.optString("openid", null);
                    listener.onComplete(jo);
                } catch (Exception e) {
                    listener.onError(new UiError(-4, e.getMessage()));
                }
            }
        });
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share("shareToQQ", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share("shareToQzone", params, listener);
    }

    private static void share(String call, Bundle params, final IUiListener listener) {
        record(call, params);
        final String result = System.getProperty("stub.qq.share");
        answer(new Runnable() {
            public void run() {
                if ("ok".equals(result)) {
                    listener.onComplete(new JSONObject());
                } else if ("error".equals(result)) {
                    listener.onError(new UiError(-6, "share failed"));
                } else {
                    listener.onCancel();
                }
            }
        });
    }

    private static void record(String call, Bundle params) {
        Bundle b = new Bundle(params);
        b.putString("call", call);
        calls.add(b);
    }

    /** Posts an answer to the main thread, as the QQ app's reply arrives there. */
    private static void answer(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
