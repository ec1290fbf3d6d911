/*
 * The test class itself is the EventBus subscriber. setUp starts the stub server, logs in the test
 * user and registers the class; tearDown unregisters it. Its two onEvent methods append
 * OrderDoneEvent and TabSelectEvent to posted in arrival order. Each test sets up a page, checks
 * the URL its web view loaded with the user's parameters added, and then destroys the activity to
 * see what it posts.
 */
package com.cafe.gm.main.weitui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.cafe.gm.bean.event.OrderDoneEvent;
import com.cafe.gm.bean.event.TabSelectEvent;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** QianDaoActivity and LuckyDrawActivity: their pages, and what leaving them posts. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * Arrival order is kept so the tests can check which event came first.
     */
    private final List<Object> posted = new ArrayList<Object>();

    public void onEvent(OrderDoneEvent e) {
        posted.add(e);
    }

    public void onEvent(TabSelectEvent e) {
        posted.add(e);
    }

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.loginTestUser();
        // The class is registered before any activity is built, so events posted during teardown
        // are caught.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void qianDaoShowsItsPageAndLeavingPostsOrderDone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QianDaoActivity.class)
                .putExtra("copyurl", "http://sign.example/QianDao.aspx?m=1");
        ActivityController<QianDaoActivity> controller = Robolectric.buildActivity(QianDaoActivity.class, intent).setup();
        // The logged-in user's uid is appended to the copyurl extra as an extra query parameter.
        assertEquals("http://sign.example/QianDao.aspx?m=1&u=1001", shadowOf(controller.get().mLoginWeb).getLastLoadedUrl());
        // Driving the lifecycle through destroy is what produces the post checked next.
        controller.pause().stop().destroy();
        assertTrue(posted.get(0) instanceof OrderDoneEvent);
    }

    @Test
    public void luckyDrawShowsTheLotteryAndLeavingPostsOrderDoneAndTheHomeTab() {
        ActivityController<LuckyDrawActivity> controller = Robolectric.buildActivity(LuckyDrawActivity.class).setup();
        LuckyDrawActivity page = controller.get();
        WebView web = (WebView) ((RelativeLayout) page.findViewById(R.id.lottery_webcontainer)).getChildAt(0);
        // Both the uid and the ukey come from the logged-in test user.
        assertEquals("https://lottery.example/App/Index.aspx?m=lottery&uid=1001&ukey=k1001", shadowOf(web).getLastLoadedUrl());
        // The dialog is shown while the page loads. Reporting progress 100 and idling the main
        // looper removes it.
        assertTrue(page.dialogFragment.isAdded());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!page.dialogFragment.isAdded());
        controller.pause().stop().destroy();
        assertTrue(posted.get(0) instanceof OrderDoneEvent);
        // Position 0 selects the first tab, and the OrderDoneEvent arrives before the
        // TabSelectEvent.
        assertEquals(0, ((TabSelectEvent) posted.get(1)).getPosition());
    }
}
