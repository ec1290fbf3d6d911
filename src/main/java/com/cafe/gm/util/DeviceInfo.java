package com.cafe.gm.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** What the server is told about the device. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** For example "android 9 Pixel". */
    public static String describe(Context context) {
        return "android " + Build.VERSION.RELEASE + " " + Build.MODEL;
    }
}
