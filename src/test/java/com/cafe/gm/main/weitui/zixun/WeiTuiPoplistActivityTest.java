/*
 * Runs the news list activity under Robolectric for a logged-in test user and checks three things.
 * The first page fills ten titles. Clicking the view of the last adapter row loads a second page,
 * which brings the count to twelve and ends paging. Clicking an item starts the web view activity
 * with its URL, title and source as extras.
 */
package com.cafe.gm.main.weitui.zixun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;

import com.cafe.gm.TestSupport;
import com.cafe.gm.main.other.CommWebviewActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeiTuiPoplistActivityTest {

    @Test
    public void newsLoadPageByPageAndOpenWithUrlTitleAndSource() {
        TestSupport.server();
        TestSupport.loginTestUser();
        WeiTuiPoplistActivity activity = Robolectric.setupActivity(WeiTuiPoplistActivity.class);
        TestSupport.noPullAnimation(activity.refreshLayout);
        // Advancing the main looper by 200 ms lets work posted during setup run before the titles
        // are polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // waitUntil polls the condition, so the test waits for the list to fill rather than
        // counting on a fixed delay.
        TestSupport.waitUntil(() -> activity.titles.size() == 10);
        assertEquals("资讯 1", activity.titles.get(0));

        ListAdapter rows = activity.listView.getAdapter();
        // The view for the last position is built with the list as its parent and clicked
        // directly. The assertions that follow expect the second page to be fetched and paging to
        // stop.
        rows.getView(rows.getCount() - 1, null, activity.listView).performClick();
        TestSupport.waitUntil(() -> activity.titles.size() == 12);
        assertEquals(2, activity.page);
        assertEquals(false, activity.hasMoreData);

        // Only the position argument matters here: the activity is expected to pass the URL, title
        // "资讯 11" and source for position 11 into the started intent.
        activity.listView.performItemClick(null, 11, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommWebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://www.app-server.example:9001/content/news.aspx?p=n11&c=3&u=1001", intent.getStringExtra("copyurl"));
        assertEquals("资讯 11", intent.getStringExtra("title"));
        assertEquals("来源3", intent.getStringExtra("source"));
    }
}
