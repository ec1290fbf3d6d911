/*
 * Tests the invited-friends list: paging by tapping the list footer, a pull that reloads from page
 * one, and the empty state. setUp logs in and deep-copies the userlines table, and tearDown
 * destroys the activity and writes the copy back. That way tests that add or clear rows leave the
 * seeded data as it was. Every test must call open, because tearDown destroys the controller that
 * open sets.
 */
package com.cafe.gm.main.weitui.friends;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mironix.android.weituike.widget.XListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UserLineListTest {
    /**
     * A deep copy, so rows added to the live array during a test don't appear in it.
     */
    private JsonArray seedLines;
    private ActivityController<UserLineList> controller;

    @Before
    public void setUp() {
        TestSupport.loginTestUser();
        seedLines = TestSupport.server().db.getAsJsonArray("userlines").deepCopy();
    }

    @After
    public void tearDown() {
        controller.destroy();
        TestSupport.server().db.add("userlines", seedLines);
    }

    private UserLineList open() {
        controller = Robolectric.buildActivity(UserLineList.class).setup();
        return controller.get();
    }

    /** Rows of the list, without its header and footer. */
    private static int rows(XListView list) {
        // Subtracts the header and footer that the adapter counts, so 12 adapter items mean 10
        // rows. It returns -1 while there is no adapter, which matches none of the expected
        // counts, so waits keep polling.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - 2;
    }

    private static String firstName(UserLineList page) {
        // Position 1 is the first data row, after the header at position 0.
        View row = page.listView.getAdapter().getView(1, null, page.listView);
        return ((TextView) row.findViewById(R.id.tv_line_name)).getText().toString();
    }

    @Test
    public void invitedFriendsLoadPageByPage() {
        final UserLineList page = open();
        TestSupport.waitUntil(() -> rows(page.listView) == 10);
        // The first row is 推友12, and the next check shows its mobile number masked in the middle.
        assertEquals("推友12", firstName(page));
        View row = page.listView.getAdapter().getView(1, null, page.listView);
        assertEquals("139****0012", ((TextView) row.findViewById(R.id.tv_line_mobile)).getText().toString());

        // With 10 rows the footer sits at position 11: the header is 0 and the rows are 1 to 10.
        View footer = page.listView.getAdapter().getView(11, null, page.listView);
        footer.performClick();
        TestSupport.waitUntil(() -> rows(page.listView) == 12);
        // Once the last two rows make 12, the footer content is hidden.
        assertEquals(View.GONE, footer.findViewById(R.id.xlistview_footer_content).getVisibility());
    }

    @Test
    public void aPullRefreshesFromPageOne() {
        final UserLineList page = open();
        TestSupport.waitUntil(() -> rows(page.listView) == 10);
        // Adds a 13th friend on the server after the first page is shown, so it can only appear
        // through a refresh.
        JsonObject line = new JsonObject();
        line.addProperty("inviter", "1001");
        line.addProperty("nikename", "推友13");
        line.addProperty("mobile", "13900000013");
        line.addProperty("regtime", "2016-03-13");
        TestSupport.server().db.getAsJsonArray("userlines").add(line);

        // Drags down from y 20 to y 400 in two move steps 50 ms apart and then releases, giving
        // the list a pull gesture.
        long t = SystemClock.uptimeMillis();
        page.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
        page.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 200, 0));
        page.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 400, 0));
        page.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, 400, 0));
        TestSupport.waitUntil(() -> "推友13".equals(firstName(page)));
        // Still 10 rows, so the refresh restarted from page one instead of adding to the loaded
        // rows.
        assertEquals(10, rows(page.listView));
    }

    @Test
    public void anEmptyListShowsItsEmptyState() {
        // Clears the table before the activity starts, so its first load gets no rows. tearDown
        // restores the copy.
        TestSupport.server().db.add("userlines", new JsonArray());
        final UserLineList page = open();
        final View empty = page.findViewById(R.id.tv_empty);
        TestSupport.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, rows(page.listView));
        assertEquals(View.GONE, page.loadingIcon.getVisibility());
    }
}
