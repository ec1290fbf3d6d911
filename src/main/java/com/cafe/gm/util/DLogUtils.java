package com.cafe.gm.util;

import android.util.Log;

import com.cafe.gm.BuildConfig;

/** Debug log of the gm screens (only in debug builds). */
public class DLogUtils {
    public static void syso(Object msg) {
        if (BuildConfig.DEBUG) {
            Log.d("gm", String.valueOf(msg));
        }
    }
}
