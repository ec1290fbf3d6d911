/*
 * Shows short toasts on the application context, so no activity is needed; showShortToast is the
 * same call.
 */
package com.cafe.gm.util;

import android.widget.Toast;

import com.cafe.gm.BaseApplication;

/** Toasts on the application context. */
public class ToastUtils {
    public static void show(String text) {
        Toast.makeText(BaseApplication.getInstence(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(String text) {
        show(text);
    }
}
