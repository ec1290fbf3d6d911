/*
 * Stand-in for the Weibo SDK's factory (not the real SDK); it reaches no Weibo service.
 * - getWeiboAppSupportAPI(): system property stub.weibo.support (the Weibo app's support level,
 *   an int); unset => 0, and isWeiboAppSupportAPI() is true only when it is above 0.
 * - sendRequest(activity, request): recorded in `sent`.
 * - handleWeiboResponse(intent, handler): the result Weibo would return to the app, read from the
 *   intent's extra "stub.weibo.errCode" (int: 0 ok, 1 cancel, 2 fail); without it returns false.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeiboShareSDK {
    public static final List<BaseRequest> sent = Collections.synchronizedList(new ArrayList<BaseRequest>());

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            public boolean registerApp() {
                return isWeiboAppSupportAPI();
            }

            public boolean isWeiboAppSupportAPI() {
                return getWeiboAppSupportAPI() > 0;
            }

            public int getWeiboAppSupportAPI() {
                return Integer.getInteger("stub.weibo.support", 0);
            }

            public boolean sendRequest(Activity activity, BaseRequest request) {
                return sent.add(request);
            }

            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                if (intent == null || !intent.hasExtra("stub.weibo.errCode")) {
                    return false;
                }
                BaseResponse resp = new BaseResponse();
                resp.errCode = intent.getIntExtra("stub.weibo.errCode", 2);
                handler.onResponse(resp);
                return true;
            }
        };
    }
}
