/*
 * Checks that both launch guide screens, WelcomActivity and MainGuidActivity, page through three
 * guide pages, and that only the last page shows an enter button, which opens MainActivity.
 * swipeToMain does all the work for either screen, so the two tests differ only in the class they
 * pass.
 */
package com.cafe.gm.main.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cafe.gm.R;
import com.cafe.gm.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuidePagesTest {

    /**
     * Finds a page's fragment by the tag FragmentPagerAdapter gives it, built from the pager's
     * view id and the position, and returns that fragment's view.
     */
    private static View page(FragmentActivity activity, int position) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_start + ":" + position).getView();
    }

    /** Swipes through the three pages; only the last one's button leads into MainActivity. */
    private void swipeToMain(Class<? extends FragmentActivity> screen) {
        FragmentActivity activity = Robolectric.buildActivity(screen).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager_start);
        assertEquals(3, pager.getAdapter().getCount());
        for (int page = 0; page < 3; page++) {
            // Each page is made current and the looper drained, so its fragment exists before the
            // lookup by tag.
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            View enter = page(activity, page).findViewById(R.id.guide_enter);
            // Pages 0 and 1 hide the enter button; page 2 shows it.
            assertEquals(page == 2 ? View.VISIBLE : View.GONE, enter.getVisibility());
        }
        page(activity, 2).findViewById(R.id.guide_enter).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Starting MainActivity also finishes the guide screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void welcomePagesLeadIntoMain() {
        swipeToMain(WelcomActivity.class);
    }

    @Test
    public void guidePagesLeadIntoMain() {
        swipeToMain(MainGuidActivity.class);
    }
}
