/*
 * Robolectric tests of MeWeishuoInfo, the user's own post list, fed by the stub server. open logs
 * in, builds the screen and waits for the first page of 5 posts. rows() and text() convert between
 * post rows and adapter positions, skipping the header at position 0 and the footer at the end.
 * Tests cover paging through the footer, a simulated pull-down refresh, and EventBus events that
 * patch comment and like counts in place.
 */
package com.cafe.gm.main.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.cafe.gm.bean.event.ExpAddEvent;
import com.cafe.gm.bean.event.ExpUpdateEvent;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


@RunWith(RobolectricTestRunner.class)
public class MeWeishuoInfoTest {
    private ActivityController<MeWeishuoInfo> controller;
    private MeWeishuoInfo activity;
    private ListView list;

    @Before
    public void open() {
        TestSupport.server();
        TestSupport.loginTestUser();
        controller = Robolectric.buildActivity(MeWeishuoInfo.class).setup();
        activity = controller.get();
        list = (ListView) activity.findViewById(R.id.me_weishuo_list_view);
        // Every test starts from the first page loaded, 5 posts.
        Frames.runUntil(() -> rows() == 5);
    }

    @After
    public void close() {
        controller.destroy();
    }

    /** Rows of posts: the list less its zero-height header and the footer. */
    private int rows() {
        // Count minus 2 removes header and footer; a null adapter, before the first load sets one,
        // counts as 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
    }

    private String text(int row, int id) {
        // Post row n sits at adapter position n + 1, behind the header.
        View view = list.getAdapter().getView(row + 1, null, list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private TextView footer() {
        return (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    @Test
    public void loadMoreAppendsPagesUntilNoneIsLeft() {
        assertEquals("我的微说 1", text(0, R.id.weishuo_item_title));
        footer().performClick();
        // Page two adds 2 posts for 7 in all; the request after that finds none, so the footer
        // reads load_more_no_more and the count stays at 7.
        Frames.runUntil(() -> rows() == 7);
        assertEquals("我的微说 7", text(6, R.id.weishuo_item_title));
        footer().performClick();
        Frames.runUntil(() -> footer().getText().toString().equals(activity.getString(R.string.load_more_no_more)));
        assertEquals(7, rows());
    }

    @Test
    public void pullToRefreshReplacesWithPageOne() {
        footer().performClick();
        Frames.runUntil(() -> rows() == 7);
        View ptr = activity.findViewById(R.id.weishuo_me_ptr_layout);
        // All events share one time stamp; the finger goes down at y 10, moves in 30 px steps to
        // 600 and lifts there, a drag long enough to start the refresh.
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
        // The refresh replaces the 7 loaded posts with page one, back to 5, instead of appending.
        Frames.runUntil(() -> rows() == 5);
        assertEquals("我的微说 5", text(4, R.id.weishuo_item_title));
    }

    @Test
    public void eventsPatchCommentAndLikeCounts() {
        EventBus.getDefault().post(new ExpAddEvent(1));
        EventBus.getDefault().post(new ExpUpdateEvent(2, "新朋友", "", true));
        // Both events are posted before the looper is idled, so main-thread handlers have applied
        // both; getView with a null convert view builds rows afresh, so the new counts must be in
        // the adapter's data.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", text(1, R.id.weishuo_item_comments));
        assertEquals("4", text(2, R.id.weishuo_item_likes));
        assertEquals("新朋友", text(2, R.id.weishuo_item_nickname));
    }
}
