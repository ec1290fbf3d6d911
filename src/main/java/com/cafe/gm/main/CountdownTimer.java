/*
 * Repeats the main screen's user-info fetch on the main thread, on a self-rescheduling Runnable.
 * start() records the deadline and the first tick comes one interval later. Each tick schedules
 * the next only while that next one still fits before the deadline.
 */
package com.cafe.gm.main;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Fetches the user info again every interval ms until millisInFuture ms have passed since
 * start(). start() restarts it; cancel() stops it.
 */
class CountdownTimer {
    private final MainActivity activity;
    private final long millisInFuture;
    private final long interval;
    /**
     * Bound to the main looper, so fetchUserInfo always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopAt;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            activity.fetchUserInfo(activity);
            // Example: millisInFuture 10000 and interval 3000 give ticks at 3000, 6000 and 9000;
            // then 9000 + 3000 > 10000, so three fetches in all.
            if (SystemClock.uptimeMillis() + interval <= stopAt) {
                handler.postDelayed(this, interval);
            }
        }
    };

    CountdownTimer(MainActivity activity, long millisInFuture, long interval) {
        this.activity = activity;
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    void start() {
        // Clears any pending tick first, so two start() calls never run two chains side by side.
        cancel();
        stopAt = SystemClock.uptimeMillis() + millisInFuture;
        handler.postDelayed(tick, interval);
    }

    void cancel() {
        handler.removeCallbacks(tick);
    }
}
