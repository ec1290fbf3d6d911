/*
 * Returns a new main-looper Handler on each call, for posting UI work.
 */
package com.cafe.gm.util;

import android.os.Handler;
import android.os.Looper;

/** The main thread's handler. */
public class ThreadUtils {
    public static Handler getMainThreadHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
