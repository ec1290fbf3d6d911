/*
 * Tests the profile screen of another user, opened with an id extra after the test user logs in to
 * the stub server. The test waits for the header to fill and checks the gender icon, the days
 * since joining and the follow and fan counts. It then checks both pager tabs with their counts
 * and first rows. Finally it checks that tapping the avatar opens the zoom screen with the picture
 * URL.
 */
package com.cafe.gm.main.weishuo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.cafe.gm.main.me.Frames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

@RunWith(RobolectricTestRunner.class)
public class OthersInfoTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first row of the list on the pager's current page (each page's view is wrapped). */
    private static String firstRow(ViewPager pager) {
        // The pager keeps neighbouring pages as children too, so the shown page is found by
        // position. Its left edge equals the current item times the pager width; with item 1 and
        // width 480, that is the page at left 480.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Each page wraps its ListView as its first child.
            ListView list = (ListView) ((ViewGroup) page).getChildAt(0);
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth() && list.getCount() > 0) {
                // Row 0 is built through the adapter with no convert view, so its text can be read
                // whether or not it is laid out.
                return ((TextView) list.getAdapter().getView(0, null, list)).getText().toString();
            }
        }
        // An empty string while no page matches or the list is still empty keeps runUntil waiting.
        return "";
    }

    @Test
    public void showsTheUserTheirListsAndZoomsTheAvatar() {
        TestSupport.server();
        TestSupport.loginTestUser();
        OthersInfo activity = Robolectric.buildActivity(OthersInfo.class, new Intent().putExtra("id", "1002")).setup().get();
        View root = activity.getWindow().getDecorView();
        Frames.runUntil(() -> text(root, R.id.nickname).equals("李四"));
        assertEquals(R.drawable.default_male,
                shadowOf(((ImageView) root.findViewById(R.id.genderIcon)).getDrawable()).getCreatedFromResId());
        // Days are counted from the seeded join date to today, so the expected text follows the
        // clock.
        assertEquals(String.valueOf(ChronoUnit.DAYS.between(LocalDate.parse("2015-03-01"), LocalDate.now())),
                text(root, R.id.days));
        assertEquals("12", text(root, R.id.follow));
        assertEquals("340", text(root, R.id.fans));

        ViewPager pager = (ViewPager) root.findViewById(R.id.viewpager);
        assertEquals("微说(2)", pager.getAdapter().getPageTitle(0));
        // The tab title shows the count before the rows arrive, so the test waits for the list
        // itself.
        Frames.runUntil(() -> firstRow(pager).startsWith("李四的微说 1"));
        // The strip's first child holds one view per tab. Index 1 is the income tab, whose title
        // shows the total with two decimals.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) root.findViewById(R.id.tab_strip)).getChildAt(0);
        assertEquals("收益(15.50)", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Tapping the tab changes the pager's current item, and firstRow follows it to the income
        // list.
        tabs.getChildAt(1).performClick();
        Frames.runUntil(() -> firstRow(pager).startsWith("订单提成 ￥12.50"));

        root.findViewById(R.id.user_avatar).performClick();
        Intent zoom = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeiShuoZoomActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals("http://www.app-server.example:9001/img/avatar_1002.png", zoom.getStringExtra("picUrl"));
    }
}
