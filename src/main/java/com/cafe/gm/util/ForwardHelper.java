package com.cafe.gm.util;

import android.content.Context;

import com.cafe.gm.R;
import com.cafe.gm.base.BaseCallback;
import com.cafe.gm.bean.share.ShareBean;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.net.HttpHelper;

import org.json.JSONObject;

/**
 * Reports a done share (转发) to the server, which counts it for the user.
 */
public class ForwardHelper {

    /**
     * Sends the share; a refusal toasts the server's message, and with showResult a recorded share
     * toasts its confirmation.
     */
    public static void forward(final Context context, ShareBean shareBean, final boolean showResult) {
        HttpHelper.request(context, "share_forward", ApiUrls.BASE_URL, shareBean, new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    JSONObject json = new JSONObject((String) obj);
                    if (!"1".equals(json.optString("result"))) {
                        ToastUtils.show(json.optString("msg"));
                    } else if (showResult) {
                        ToastUtils.show(context.getString(R.string.share_forward_done));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
