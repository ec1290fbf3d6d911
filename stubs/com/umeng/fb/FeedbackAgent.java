/*
 * Stand-in for the Umeng feedback SDK (not served by any registry): the members the app calls,
 * doing no real service. Opening the feedback screen is only recorded, in feedbackOpened, where a
 * test can read it.
 */
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {
    /** How many times startFeedbackActivity was called. */
    public static int feedbackOpened;

    public FeedbackAgent(Context context) {
    }

    public void sync() {
    }

    public void openFeedbackPush() {
    }

    public void startFeedbackActivity() {
        feedbackOpened++;
    }
}
