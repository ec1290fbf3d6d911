/*
 * Tests the marketing activities list against the stub server. After the first page of ten, the
 * footer row loads two more. Tapping row 12 opens CommWebviewActivity with the activity's URL,
 * title, ids and share type as extras.
 */
package com.cafe.gm.main.weitui.activite;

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
public class YingxiaoListTest {

    @Test
    public void activitiesLoadPageByPageAndOpenWithTheirExtras() {
        TestSupport.server();
        TestSupport.loginTestUser();
        YingxiaoList activity = Robolectric.setupActivity(YingxiaoList.class);
        TestSupport.noPullAnimation(activity.refreshLayout);
        // 200 ms of main-looper time starts the first load before the wait for ten titles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TestSupport.waitUntil(() -> activity.titles.size() == 10);
        assertEquals("营销活动 1", activity.titles.get(0));

        ListAdapter rows = activity.listView.getAdapter();
        // The last adapter row is the footer, and clicking it requests the next page.
        rows.getView(rows.getCount() - 1, null, activity.listView).performClick();
        TestSupport.waitUntil(() -> activity.titles.size() == 12);
        assertEquals("营销活动 12", activity.titles.get(11));

        // Position 12 maps to titles[11], the last loaded activity, one row after its title index.
        activity.listView.performItemClick(null, 12, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommWebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://www.app-server.example:9001/content/activity.aspx?p=a12&c=2&u=1001", intent.getStringExtra("copyurl"));
        assertEquals("营销活动 12", intent.getStringExtra("title"));
        assertEquals("a12", intent.getStringExtra("pId"));
        // ShareTypeId is passed as a string, and both pId and id carry the activity's id.
        assertEquals("1", intent.getStringExtra("ShareTypeId"));
        assertEquals("a12", intent.getStringExtra("id"));
    }
}
