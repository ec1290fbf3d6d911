package com.mironix.android.weituike.tuike.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.cafe.gm.BuildConfig;

/** Run-time switches (debug log, the sms quota) and the small log/toast helpers using them. */
public class RuntimeFlags {
    /** When true the sms-code quota (3 an hour) is not enforced. */
    public static boolean noSmsLimit = false;

    public static void log(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        toast(context, text);
    }
}
