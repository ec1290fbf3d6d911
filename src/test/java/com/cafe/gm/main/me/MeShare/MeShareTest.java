/*
 * Robolectric tests of MeShare, the list of the user's shared items, fed by the stub server's
 * me_shares data. Each test opens the screen logged in and reads row titles through titles(),
 * which skips the header and footer. After each request it waits with Frames.runUntil for the
 * expected titles. The controller is destroyed after each test. The tests cover tab sorting with
 * reversal, paging through the footer, the extras handed to MeShareRecord, and the toast for an
 * empty answer.
 */
package com.cafe.gm.main.me.MeShare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.cafe.gm.main.me.Frames;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MeShareTest {
    private ActivityController<MeShare> controller;
    private MeShare activity;
    private ListView list;

    @Before
    public void open() {
        TestSupport.server();
        TestSupport.loginTestUser();
        controller = Robolectric.buildActivity(MeShare.class).setup();
        activity = controller.get();
        list = (ListView) activity.findViewById(R.id.list_view_me_share);
    }

    @After
    public void close() {
        // Destroys the activity so it does not outlive its test.
        controller.destroy();
    }

    /** Titles of the rows, the zero-height header and the footer left out. */
    private List<String> titles() {
        List<String> out = new ArrayList<String>();
        // Positions run from 1 to count minus 2, since 0 is the header and the last is the footer;
        // a null adapter gives an empty list.
        for (int i = 1; list.getAdapter() != null && i < list.getAdapter().getCount() - 1; i++) {
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.share_item_title)).getText().toString());
        }
        return out;
    }

    /**
     * Taps a sort tab and waits until the titles match exactly, failing through Frames' ten-second
     * limit if they never do.
     */
    private void tapUntil(int tabId, String... expected) {
        activity.findViewById(tabId).performClick();
        Frames.runUntil(() -> titles().equals(Arrays.asList(expected)));
    }

    @Test
    public void tabsSortAndTappingTheActiveTabReversesIt() {
        // Order of the initial load, before any tab is tapped.
        Frames.runUntil(() -> titles().equals(Arrays.asList("护手霜", "双肩包", "运动鞋", "保温杯")));
        tapUntil(R.id.tab_layout_shared, "护手霜", "保温杯", "双肩包", "夏季连衣裙");
        tapUntil(R.id.tab_layout_ranked, "双肩包", "蓝牙耳机", "运动鞋", "夏季连衣裙");
        // A second tap on the already active ranked tab requests the opposite order, so a
        // different first page comes back.
        tapUntil(R.id.tab_layout_ranked, "护手霜", "保温杯", "夏季连衣裙", "运动鞋");
    }

    @Test
    public void loadMoreAppendsAndARowOpensItsRecord() {
        Frames.runUntil(() -> titles().size() == 4);
        // The footer loads page two, taking the list from 4 to 6 titles.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        Frames.runUntil(() -> titles().size() == 6);
        assertEquals("夏季连衣裙", titles().get(5));
        // Adapter position 2 is title index 1 because position 0 is the header, so the row for 双肩包
        // is opened.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeShareRecord.class.getName(), next.getComponent().getClassName());
        assertEquals("双肩包", next.getStringExtra("titles"));
        assertEquals("20", next.getStringExtra("shares"));
        assertEquals("c5", next.getStringExtra("contentids"));
        // Exactly ten extras are passed, the set MeShareRecord reads.
        assertEquals(10, next.getExtras().size());
    }

    @Test
    public void anEmptyAnswerToastsNoContent() {
        // Keeps the seeded array so the finally block can restore it for later tests.
        JsonArray shares = StubServer.get().db.getAsJsonArray("me_shares");
        StubServer.get().db.add("me_shares", new JsonArray());
        try {
            activity.findViewById(R.id.tab_layout_shared).performClick();
            // Only the ending of the toast is matched against no_content; any text before it is
            // not checked.
            Frames.runUntil(() -> ShadowToast.getTextOfLatestToast() != null
                    && ShadowToast.getTextOfLatestToast().endsWith(activity.getString(R.string.no_content)));
        } finally {
            StubServer.get().db.add("me_shares", shares);
        }
    }
}
