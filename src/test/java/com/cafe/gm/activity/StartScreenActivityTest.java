/*
 * Checks that the splash screen opens MainPageActivity and finishes after one second of
 * main-looper time, and that back presses don't close it sooner.
 */
package com.cafe.gm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cafe.gm.TestSupport;
import com.cafe.gm.fragmentactivity.MainPageActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScreenActivityTest {

    @Test
    public void opensMainPageAfterOneSecondAndIgnoresBack() {
        TestSupport.server();
        StartScreenActivity activity = Robolectric.setupActivity(StartScreenActivity.class);
        activity.onBackPressed();
        // Idling 900 ms and then 100 ms more brackets the delay: nothing has started at 900 ms,
        // and the main page has started by 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(900, TimeUnit.MILLISECONDS);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(MainPageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
