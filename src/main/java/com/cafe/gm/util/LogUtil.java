package com.cafe.gm.util;

import android.util.Log;

import com.cafe.gm.BuildConfig;

/** Debug log of the weitui screens (only in debug builds). */
public class LogUtil {
    public static void debug(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, msg);
        }
    }
}
