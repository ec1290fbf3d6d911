/*
 * Robolectric tests of MainActivity, the four-tab main screen, run against the stub server from
 * TestSupport. Most tests log the test user in through launchLoggedIn and drive tabs with tap.
 * Because tap drains the main looper, fragment transactions have committed before assertShown
 * inspects them. setUp remembers the first seeded user's nickname and tearDown writes it back,
 * since the refresh test renames that user on the server. The other tests cover the guest dialog,
 * the message badge, event-driven and timed user info fetches, and the double back exit.
 */
package com.cafe.gm.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.cafe.gm.app.App;
import com.cafe.gm.bean.event.OrderDoneEvent;
import com.cafe.gm.bean.event.SyncEvent;
import com.cafe.gm.bean.event.VisibilityEvent;
import com.cafe.gm.bean.response.me.ResponseLoginListBean;
import com.cafe.gm.main.fragment.HomeFragment;
import com.cafe.gm.main.fragment.MessageFragment;
import com.cafe.gm.main.fragment.ProfileFragment;
import com.cafe.gm.main.fragment.ShopFragment;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.util.SecurePrefs;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * First entry of the server's users array; whatever is set here is what the next user info
     * fetch returns.
     */
    private JsonObject seedUser;
    private String seedNickname;

    @Before
    public void setUp() {
        seedUser = TestSupport.server().db.getAsJsonArray("users").get(0).getAsJsonObject();
        seedNickname = seedUser.get("nikename").getAsString();
    }

    @After
    public void tearDown() {
        seedUser.addProperty("nikename", seedNickname);
    }

    /**
     * Logs in before the activity is built so that create sees a logged-in user; a guest instead
     * gets the visitor dialog, as aGuestSeesTheVisitorDialog checks.
     */
    private MainActivity launchLoggedIn() {
        TestSupport.loginTestUser();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks a view and then drains the main looper, so the tab switch and its fragment
     * transaction have completed when the call returns.
     */
    private static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks that the fragment under the tag string is of the expected class and not hidden, and
     * that of the four tab icons only iconId is selected; on the shop tab, for example,
     * tab_shop_icon must be selected and the other three not.
     */
    private static void assertShown(MainActivity main, int tagId, Class<? extends Fragment> cls, int iconId) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(main.getString(tagId));
        assertTrue(cls.isInstance(f));
        assertFalse(f.isHidden());
        int[] icons = {R.id.tab_home_icon, R.id.tab_shop_icon, R.id.tab_message_icon, R.id.tab_profile_icon};
        for (int icon : icons) {
            assertEquals(icon == iconId, main.findViewById(icon).isSelected());
        }
    }

    @Test
    public void eachTabShowsItsPageAndIsTheOnlyOneSelected() {
        MainActivity main = launchLoggedIn();
        assertShown(main, R.string.fragment_home, HomeFragment.class, R.id.tab_home_icon);
        tap(main, R.id.tab_shop);
        assertShown(main, R.string.fragment_shop, ShopFragment.class, R.id.tab_shop_icon);
        tap(main, R.id.tab_message);
        assertShown(main, R.string.fragment_message, MessageFragment.class, R.id.tab_message_icon);
        tap(main, R.id.tab_profile);
        assertShown(main, R.string.fragment_profile, ProfileFragment.class, R.id.tab_profile_icon);
        tap(main, R.id.tab_home);
        assertShown(main, R.string.fragment_home, HomeFragment.class, R.id.tab_home_icon);
        // Switching tabs hides the profile fragment instead of removing it, so it can still be
        // found by its tag.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.fragment_profile)).isHidden());
        // a logged-in user gets no visitor dialog
        assertNull(main.getFragmentManager().findFragmentByTag(main.getString(R.string.completed_view_profile_fragment_tag)));
    }

    @Test
    public void aGuestSeesTheVisitorDialog() {
        // A guest has uid "0", an empty ukey and login false; installing it before the build makes
        // the activity add the visitor dialog through the platform FragmentManager, not the
        // support one.
        ResponseLoginListBean guest = new ResponseLoginListBean();
        guest.setUid("0");
        guest.setUkey("");
        guest.setLogin(false);
        App.getInstance().setLoginInfo(guest);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(main.getFragmentManager().findFragmentByTag(main.getString(R.string.completed_view_profile_fragment_tag)));
    }

    @Test
    public void newsShowsTheBadgeAndTheInfoListUntilSeen() {
        MainActivity main = launchLoggedIn();
        // The unread count arrives asynchronously from the server, so the test waits for the badge
        // to appear; the seed data yields 2.
        TestSupport.waitUntil(() -> main.badge.getVisibility() == View.VISIBLE);
        assertEquals("2", main.badge.getText().toString());
        tap(main, R.id.tab_message);
        // Opening the message tab while news is pending shows the info list dialog fragment.
        assertTrue(main.shuoInfoListFragment.isAdded());
        // Dismissing the list counts the news as seen, so the badge hides, and leaving and
        // re-entering the message tab no longer opens the list.
        main.shuoInfoListFragment.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.badge.getVisibility());
        tap(main, R.id.tab_home);
        tap(main, R.id.tab_message);
        assertFalse(main.shuoInfoListFragment.isAdded());
    }

    @Test
    public void userInfoIsFetchedOnEventsAndEveryRefreshPeriod() {
        // the remote config as the splash stores it: refresh every 60 s
        App.getInstance().getPreferences().edit().putString(SecurePrefs.encrypt(ApiUrls.KEY_SPLASH_DATA),
                SecurePrefs.encrypt("{\"refresh_app_config\":\"60\"}")).commit();
        // The refresh period is written to the stored splash config before launch so the activity
        // uses 60 s; both the key and the value go through SecurePrefs.encrypt.
        MainActivity main = launchLoggedIn();
        // the fetch on create stored the server's record (the test login has no real name)
        TestSupport.waitUntil(() -> "张三".equals(App.getInstance().getUserInfo().getRealname()));
        // Renaming the user on the server and then advancing the main looper clock by 60 s must
        // trigger a periodic fetch; the new nickname in App shows it ran, and the stored record
        // stays logged in.
        seedUser.addProperty("nikename", "定时刷新");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        TestSupport.waitUntil(() -> "定时刷新".equals(App.getInstance().getUserInfo().getNikename()));
        assertTrue(App.getInstance().getUserInfo().isLogin());

        seedUser.addProperty("nikename", "订单完成");
        // OrderDoneEvent and SyncEvent each trigger a fetch on their own, and a fresh nickname
        // before each post shows which trigger brought it in.
        EventBus.getDefault().post(new OrderDoneEvent());
        TestSupport.waitUntil(() -> "订单完成".equals(App.getInstance().getUserInfo().getNikename()));

        seedUser.addProperty("nikename", "同步");
        EventBus.getDefault().post(new SyncEvent());
        TestSupport.waitUntil(() -> "同步".equals(App.getInstance().getUserInfo().getNikename()));

        // VisibilityEvent sets tip_layout inversely: true hides it and false shows it. Each check
        // follows its post directly, without idling the looper.
        EventBus.getDefault().post(new VisibilityEvent(true));
        assertEquals(View.GONE, main.findViewById(R.id.tip_layout).getVisibility());
        EventBus.getDefault().post(new VisibilityEvent(false));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tip_layout).getVisibility());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = launchLoggedIn();
        // Back is delivered here through onKeyDown rather than onBackPressed; the first press
        // shows the press_again_to_exit toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        // The second press both finishes the activity and kills the process, which ShadowProcess
        // records instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
