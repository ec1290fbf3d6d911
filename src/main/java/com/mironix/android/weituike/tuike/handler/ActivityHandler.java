package com.mironix.android.weituike.tuike.handler;

import android.app.Activity;

/** A WeakHandler owned by an activity. */
public class ActivityHandler<T extends Activity> extends WeakHandler<T> {
    public ActivityHandler(T activity) {
        super(activity);
    }
}
