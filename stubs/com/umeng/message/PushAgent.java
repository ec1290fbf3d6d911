/* Stand-in for the Umeng push SDK (not served by any registry): the members the app calls, doing no real service. */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppStart() {
    }

    public void enable() {
    }
}
