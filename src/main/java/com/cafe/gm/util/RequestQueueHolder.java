/*
 * Holds the single Volley queue; init must run before getRequestQueue, which otherwise returns
 * null.
 */
package com.cafe.gm.util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** The app's one Volley queue, made when the application starts. */
public class RequestQueueHolder {
    private static RequestQueue queue;

    public static void init(Context context) {
        // A repeated init stops the old queue before replacing it.
        if (queue != null) {
            queue.stop();
        }
        queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static RequestQueue getRequestQueue() {
        return queue;
    }
}
