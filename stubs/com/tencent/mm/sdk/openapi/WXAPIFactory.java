/*
 * Stand-in for the WeChat SDK's factory (not the real SDK); it reaches no WeChat service.
 * - isWXAppInstalled(): system property stub.wx.installed ("true"); unset => false.
 * - sendReq(req): recorded in `sent`.
 * - handleIntent(intent, handler): the reply WeChat would start WXEntryActivity with, read from the
 *   intent's extras "stub.wx.type" (1 login => SendAuth.Resp, else share => SendMessageToWX.Resp),
 *   "stub.wx.errCode" (int, default 0) and "stub.wx.code" (the login's auth code); without
 *   "stub.wx.type" it returns false and calls nothing.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {
    public static final List<BaseReq> sent = Collections.synchronizedList(new ArrayList<BaseReq>());

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            public boolean registerApp(String id) {
                return true;
            }

            public boolean isWXAppInstalled() {
                return Boolean.getBoolean("stub.wx.installed");
            }

            public boolean sendReq(BaseReq req) {
                return sent.add(req);
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("stub.wx.type")) {
                    return false;
                }
                BaseResp resp;
                if (intent.getIntExtra("stub.wx.type", 0) == 1) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra("stub.wx.code");
                    resp = auth;
                } else {
                    resp = new SendMessageToWX.Resp();
                }
                resp.errCode = intent.getIntExtra("stub.wx.errCode", 0);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
