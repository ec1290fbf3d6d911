package com.cafe.gm.util;

import android.content.Context;
import android.widget.Toast;

/** Toasts a text under the title named by a string id ("title: text"). */
public class ToastHelper {
    public static void show(Context context, int titleId, String text) {
        Toast.makeText(context, context.getString(titleId) + ": " + text, Toast.LENGTH_SHORT).show();
    }
}
