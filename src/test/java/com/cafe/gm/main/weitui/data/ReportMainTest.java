/*
 * Checks that tapping each tab of the report screen moves the pager to that page, and that the
 * page shown has text matching the tab label. tapTab is public and static so that other screen
 * tests can reuse it with their own strip and pager ids.
 */
package com.cafe.gm.main.weitui.data;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportMainTest {

    /** Taps tab `index` of the strip and returns the text of the page the pager then shows. */
    public static String tapTab(FragmentActivity activity, int stripId, int pagerId, int index) {
        // The strip's first child is the row that holds the tab views, so a child index matches a
        // page index.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(stripId)).getChildAt(0);
        tabs.getChildAt(index).performClick();
        // Pager fragments are found under the android:switcher:<pager id>:<position> tag that a
        // fragment pager adapter gives them. Waiting for the tag covers the asynchronous commit.
        TestSupport.waitUntil(() -> activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pagerId + ":" + index) != null);
        assertEquals(index, ((ViewPager) activity.findViewById(pagerId)).getCurrentItem());
        TextView page = (TextView) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pagerId + ":" + index).getView().findViewById(R.id.tab_page_text);
        // Joins the label and the page text with a slash, for example "月报表/月报表", so that one
        // equality checks both.
        return ((TextView) tabs.getChildAt(index)).getText() + "/" + page.getText();
    }

    @Test
    public void reportTabsShowTheirPages() {
        ReportMain activity = Robolectric.setupActivity(ReportMain.class);
        assertEquals("月报表/月报表", tapTab(activity, R.id.tabs_roport, R.id.mvp_roport, 1));
        assertEquals("商品报表/商品报表", tapTab(activity, R.id.tabs_roport, R.id.mvp_roport, 2));
        // Going back to index 0 last checks that an earlier page is shown again after later tabs.
        assertEquals("日报表/日报表", tapTab(activity, R.id.tabs_roport, R.id.mvp_roport, 0));
    }
}
