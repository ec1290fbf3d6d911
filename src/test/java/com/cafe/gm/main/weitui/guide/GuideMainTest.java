/*
 * Checks the guide screen's two tabs with the report test's shared tapTab helper. It taps tab 1
 * and then goes back to tab 0, comparing each label/page pair.
 */
package com.cafe.gm.main.weitui.guide;

import static org.junit.Assert.assertEquals;

import com.cafe.gm.R;
import com.cafe.gm.main.weitui.data.ReportMainTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideMainTest {

    @Test
    public void guideTabsShowTheirPages() {
        GuideMain activity = Robolectric.setupActivity(GuideMain.class);
        assertEquals("联系我们/联系我们", ReportMainTest.tapTab(activity, R.id.viewpager_tab, R.id.viewpager, 1));
        assertEquals("微推返利/微推返利", ReportMainTest.tapTab(activity, R.id.viewpager_tab, R.id.viewpager, 0));
    }
}
