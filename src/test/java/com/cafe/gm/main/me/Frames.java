package com.cafe.gm.main.me;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper one task at a time while the clock moves on, as frames do on a device:
 * pull-to-refresh animations re-post themselves until their time is up, which a plain idle() of
 * the paused looper never reaches.
 */
public final class Frames {
    private Frames() {
    }

    /** Runs tasks and lets time pass until the condition holds; fails after ten seconds. */
    public static void runUntil(BooleanSupplier condition) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            if (looper.isIdle()) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            } else {
                looper.runOneTask();
                ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            }
        }
    }
}
