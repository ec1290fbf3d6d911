/*
 * Checks the first three tabs of the main page. Page 1 has three sub-tabs, whose feeds are created
 * only when their tab is first shown. Pages 2 and 3 each hold one feed, and page 2 is checked
 * again after the activity is recreated. titles() waits for a feed to load and joins its item
 * titles, each followed by ';', which is the form every expectation takes.
 */
package com.cafe.gm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.cafe.gm.fragmentactivity.MainPageActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentPagesTest {

    /** The titles the feed of the fragment shows, once it has loaded. */
    private static String titles(Fragment dou) {
        ListView list = ((PullToRefreshListView) dou.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // It waits only until the first item is in, then reads whatever the adapter holds; each
        // item must be a JSONObject or the cast below fails.
        DouAdapter<?> adapter = (DouAdapter<?>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        TestSupport.waitUntil(() -> adapter.getCount() > 0);
        StringBuilder sb = new StringBuilder();
        for (Object item : adapter.items) {
            sb.append(((JSONObject) item).optString("title")).append(';');
        }
        return sb.toString();
    }

    @Test
    public void page1ShowsThreeLazySubTabsOnNewPopRand() {
        TestSupport.server();
        MainPageActivity activity = Robolectric.setupActivity(MainPageActivity.class);
        Fragment page1 = activity.getSupportFragmentManager().findFragmentById(R.id.gm_above_frame);
        // The indicator's first child holds one tab view per sub-tab, in order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.gm_indicator)).getChildAt(0);
        assertEquals("最近帖子", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("近期热门", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("随机穿越", ((TextView) tabs.getChildAt(2)).getText().toString());
        assertTrue(tabs.getChildAt(0).isSelected());
        // Sub-tab fragments are found by the tag "lazy:<pager id>:<index>"; sub-tab 1 is absent
        // until its tab has been shown.
        String tag = "lazy:" + R.id.gm_pager + ":";
        assertNull(page1.getChildFragmentManager().findFragmentByTag(tag + 1));

        tabs.getChildAt(1).performClick();
        // Runs the page change and the fragment transaction that creates the sub-tab.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.gm_pager)).getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        DouFragment pop = (DouFragment) page1.getChildFragmentManager().findFragmentByTag(tag + 1);
        // The feed URL ends in a type query, so each sub-tab fetches its own feed.
        assertTrue(pop.main_url.endsWith("?type=pop"));
        assertEquals("本周最热话题;大家都在转的图;", titles(pop));
        // Showing sub-tab 1 does not create its neighbour 2.
        assertNull(page1.getChildFragmentManager().findFragmentByTag(tag + 2));

        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("随便看看;穿越到十年前;", titles(page1.getChildFragmentManager().findFragmentByTag(tag + 2)));
    }

    /** How many feed lists are on screen. */
    private static int shownFeeds(View view) {
        // A feed list counts once if shown, and its own children are not searched.
        if (view instanceof PullToRefreshListView) {
            return view.isShown() ? 1 : 0;
        }
        int n = 0;
        // The ViewGroup test in the condition gives leaves a count of 0.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += shownFeeds(((ViewGroup) view).getChildAt(i));
        }
        return n;
    }

    @Test
    public void pages2And3ShowTheTestAndInferFeeds() {
        TestSupport.server();
        ActivityController<MainPageActivity> controller = Robolectric.buildActivity(MainPageActivity.class).setup();
        MainPageActivity activity = controller.get();
        activity.findViewById(R.id.gm_tabbar_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page2 = activity.getSupportFragmentManager().findFragmentById(R.id.gm_above_frame);
        assertTrue(page2 instanceof MainFragmentPage2);
        // Each page's feed sits in its child fragment manager under R.id.frame.
        assertEquals("你是哪种性格;测测你的记忆力;", titles(page2.getChildFragmentManager().findFragmentById(R.id.frame)));

        activity.findViewById(R.id.gm_tabbar_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page3 = activity.getSupportFragmentManager().findFragmentById(R.id.gm_above_frame);
        assertTrue(page3 instanceof MainFragmentPage3);
        assertEquals("谁拿走了钥匙;消失的第三封信;", titles(page3.getChildFragmentManager().findFragmentById(R.id.frame)));

        // Recreated, as on a rotation: page 2 shows its one feed again, loaded anew.
        controller.recreate();
        activity = controller.get();
        activity.findViewById(R.id.gm_tabbar_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Counts over the whole window, so a second feed list left visible by the recreation would
        // make this 2.
        assertEquals(1, shownFeeds(activity.getWindow().getDecorView()));
        // After recreation the page is found by its "tab2" tag, not by its container.
        page2 = activity.getSupportFragmentManager().findFragmentByTag("tab2");
        assertEquals("你是哪种性格;测测你的记忆力;", titles(page2.getChildFragmentManager().findFragmentById(R.id.frame)));
    }
}
