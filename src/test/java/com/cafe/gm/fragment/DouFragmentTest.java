/*
 * Takes the first feed list on the main page through loading, paging until nothing is left, the
 * scroll-to-top button, pull refresh, a refresh during paging and an article click. Rows are
 * counted through the ListView's HeaderViewListAdapter. The list is moved with setSelection
 * followed by a 50 ms looper idle.
 */
package com.cafe.gm.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.cafe.gm.activity.WebViewActivity;
import com.cafe.gm.main.me.Frames;
import com.cafe.gm.fragmentactivity.MainPageActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DouFragmentTest {

    private static int count(ListView list) {
        // The wrapped adapter counts articles only; list.getCount() also includes the header and
        // the footer.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Lets the list lay out again, as the next frame does. */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
    }

    /** Scrolls to the top and back to the last row, as a user reaching the end of the list. */
    private static void scrollToEnd(ListView list) {
        // Selecting row 0 first makes the next selection a fresh move to the end, even when an
        // earlier call left the list there.
        list.setSelection(0);
        frame();
        list.setSelection(list.getCount() - 2); // the last article; the footer after it is not selectable
        frame();
    }

    @Test
    public void pagesRefreshesScrollsToTopAndOpensAnArticle() {
        TestSupport.server();
        MainPageActivity activity = Robolectric.setupActivity(MainPageActivity.class);
        PullToRefreshListView ptr = (PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list);
        ListView list = ptr.getRefreshableView();
        // Child 0 is the header, so more than one child means article rows have been laid out.
        TestSupport.waitUntil(() -> count(list) == 10 && list.getChildCount() > 1);
        View first = list.getChildAt(1);
        assertEquals("周末去哪儿", text(first, R.id.item_title));
        assertEquals("7分享", text(first, R.id.item_click));
        assertEquals("new", text(first, R.id.item_tag));
        ImageView image = (ImageView) first.findViewById(R.id.item_image);
        // Waits for the row image to hold a bitmap 64 px wide, i.e. the downloaded picture rather
        // than what it showed before.
        TestSupport.waitUntil(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64);

        scrollToEnd(list);
        // Reaching the end loads page 2: 10 rows plus 6 make 16. The next end-of-list shows the
        // no-more hint and adds nothing.
        TestSupport.waitUntil(() -> count(list) == 16);
        scrollToEnd(list);
        TextView footer = (TextView) activity.findViewById(R.id.xlistview_footer_hint_textview);
        TestSupport.waitUntil(() -> footer.getVisibility() == View.VISIBLE);
        assertEquals("亲，没有更多了哦~_~", footer.getText().toString());
        assertEquals(16, count(list));

        View top = activity.findViewById(R.id.scroll_to_top);
        // Row 10 is far enough down to show the scroll-to-top button; clicking it hides it again
        // after the next frame.
        list.setSelection(10);
        frame();
        assertEquals(View.VISIBLE, top.getVisibility());
        top.performClick();
        frame();
        assertEquals(View.GONE, top.getVisibility());

        // A refresh replaces the pages with page 1 alone, so 16 drops back to 10.
        ptr.setRefreshing(true);
        TestSupport.waitUntil(() -> count(list) == 10 && !ptr.isRefreshing());

        // A pull down while the next page is loading: the list shows page 1 alone.
        View progress = activity.findViewById(R.id.xlistview_footer_progressbar);
        list.setSelection(list.getCount() - 2);
        Frames.runUntil(() -> progress.getVisibility() == View.VISIBLE);
        ptr.setRefreshing(true);
        // Waiting for the AsyncTask pool to have no active tasks means the page-2 request has also
        // finished. The idle then delivers its result, and the count of 10 shows it was not
        // appended.
        TestSupport.waitUntil(() -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0
                && !ptr.isRefreshing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, count(list));

        // Position 2 counts the header, so this is the second article; its extras carry the
        // article URL as open_url and the same URL with a share query as share_url.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("来包辣条", intent.getStringExtra("title"));
        assertEquals("一杯咖啡的时间", intent.getStringExtra("desc"));
        assertEquals("http://www.feed.example:9001/img/a2.png", intent.getStringExtra("image"));
        assertEquals("http://www.feed.example:9001/article/2.html", intent.getStringExtra("open_url"));
        assertEquals("http://www.feed.example:9001/article/2.html?from=share", intent.getStringExtra("share_url"));
    }
}
