/*
 * Walks the strategy article list against the stub server's strategies table. The default tab
 * starts with the highest-numbered, newest entries. The hits tab sorts most first and a second tap
 * reverses it, switching the arrow icon. The footer row loads a second page of two. The count tab
 * resets the hits arrow and reloads. A pull-down gesture reloads page one, picking up a row added
 * to the server. Tapping a row opens CommWebviewActivity with its title and share URL.
 */
package com.cafe.gm.main.weitui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.cafe.gm.main.other.CommWebviewActivity;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WeiTuiStrategyActivityTest {

    /**
     * The arrow is identified by the resource its drawable was created from.
     */
    private static int arrow(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tabsSortAndFlipThenPagingAndOpeningAnArticle() {
        TestSupport.server();
        TestSupport.loginTestUser();
        WeiTuiStrategyActivity activity = Robolectric.setupActivity(WeiTuiStrategyActivity.class);
        TestSupport.noPullAnimation(activity.refreshLayout);
        // 200 ms of main-looper time lets the startup load begin before the test waits for ten
        // titles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TestSupport.waitUntil(() -> activity.titles.size() == 10);
        assertEquals(Arrays.asList("推广攻略 12", "推广攻略 11"), activity.titles.subList(0, 2));
        assertEquals("2016-03-12", activity.dates.get(0));
        // Adapter row 1 holds titles[0], so list rows sit one position after their title index.
        assertEquals(activity.titles.get(0), ((TextView) activity.listView.getAdapter().getView(1, null, activity.listView)
                .findViewById(R.id.item_article_title)).getText().toString());

        // hits, most first; a second tap flips the order and the arrow
        ImageView hitsArrow = (ImageView) activity.findViewById(R.id.top_third_arrow);
        activity.findViewById(R.id.top_third_layout).performClick();
        TestSupport.waitUntil(() -> "推广攻略 5".equals(activity.titles.get(0)));
        assertEquals(R.mipmap.down_triangle, arrow(hitsArrow));
        activity.findViewById(R.id.top_third_layout).performClick();
        TestSupport.waitUntil(() -> "推广攻略 10".equals(activity.titles.get(0)));
        assertEquals(R.mipmap.up_triangle, arrow(hitsArrow));
        // Reversing the order keeps the page size at ten.
        assertEquals(10, activity.titles.size());

        // the footer at the end loads the second page (two more)
        ListAdapter rows = activity.listView.getAdapter();
        // The footer is the last adapter row; clicking it appends the next page to titles.
        rows.getView(rows.getCount() - 1, null, activity.listView).performClick();
        TestSupport.waitUntil(() -> activity.titles.size() == 12);
        // Index 11 is the last of the two appended rows, after the ten sorted ones.
        assertEquals("推广攻略 5", activity.titles.get(11));

        // count tab: the hits arrow is reset, shared most first
        activity.findViewById(R.id.top_fourth_layout).performClick();
        // Switching tabs reloads from page one, so the list falls back to ten.
        TestSupport.waitUntil(() -> "推广攻略 10".equals(activity.titles.get(0)) && activity.titles.size() == 10);
        assertEquals("推广攻略 3", activity.titles.get(1));
        assertEquals(R.mipmap.double_triangle, arrow(hitsArrow));

        // pulling the list down reloads page 1 from the server
        JsonObject added = StubServer.get().db.getAsJsonArray("strategies").get(0).getAsJsonObject().deepCopy();
        added.addProperty("title", "新攻略");
        added.addProperty("count", 99);
        StubServer.get().db.getAsJsonArray("strategies").add(added);
        try {
            long t = SystemClock.uptimeMillis();
            View pull = activity.refreshLayout;
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
            // 30 move events from y 30 to 610 in 20-pixel steps drag the list down far enough to
            // start a refresh.
            for (int y = 30; y <= 610; y += 20) {
                pull.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
            }
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 610, 0));
            TestSupport.waitUntil(() -> "新攻略".equals(activity.titles.get(0)));
        } finally {
            StubServer.get().db.getAsJsonArray("strategies").remove(added);
        }

        // Position 2 maps to titles[1], one past the leading row, which is the second article
        // after the added one.
        activity.listView.performItemClick(null, 2, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommWebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("推广攻略 10", intent.getStringExtra("title"));
        assertEquals("http://www.app-server.example:9001/content/strategy.aspx?p=s10&c=1&u=", intent.getStringExtra("copyurl"));
    }
}
