package com.cafe.gm.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.Tencent;

/**
 * Holds tencent, activity and params, so the Qzone share can run on the thread started by
 * doShareToQzone.
 */
final class ShareComm$1 implements Runnable {
    final Tencent tencent;
    final Activity activity;
    final Bundle params;

    ShareComm$1(Tencent tencent, Activity activity, Bundle params) {
        this.tencent = tencent;
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        tencent.shareToQzone(activity, params, ShareComm.qZoneShareListener);
    }
}
