/*
 * Robolectric tests of the login screen against the stub server from TestSupport. open() starts
 * the server, sets up the activity, types the account and password and puts focus on the password
 * field. Input that fails the screen's own checks gets a toast, sends no request and leaves the
 * button enabled. A well-formed pair goes to the server and disables the button until the answer
 * comes. On success the user is stored in App, one OrderCloseEvent is posted and counted by
 * Events, and the screen finishes.
 */
package com.cafe.gm.main.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.cafe.gm.app.App;
import com.cafe.gm.bean.event.OrderCloseEvent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherLoginActivityTest {
    /** Counts the OrderCloseEvents posted. */
    public static class Events {
        /**
         * Incremented once per delivered event. EventBus finds the handler by its onEvent name, so
         * renaming the method would stop the count.
         */
        public int closes;

        public void onEvent(OrderCloseEvent event) {
            closes++;
        }
    }

    /**
     * The server is started before setup so the screen talks to it from its first request.
     */
    private OtherLoginActivity open(String account, String password) {
        TestSupport.server();
        OtherLoginActivity activity = Robolectric.setupActivity(OtherLoginActivity.class);
        ((EditText) activity.findViewById(2131427669)).setText(account);
        EditText pwd = activity.findViewById(2131427672);
        pwd.setText(password);
        shadowOf(activity).setCurrentFocus(pwd);
        return activity;
    }

    @Test
    public void badInputIsRefusedBeforeAnyRequest() {
        // A five-digit account is refused with the account message before the password is looked
        // at.
        OtherLoginActivity activity = open("12345", "123456");
        Button login = activity.findViewById(2131427673);
        login.performClick();
        assertEquals(activity.getString(R.string.error_loginaccount_invalid), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(2131427669)).setText("13800000001");
        ((EditText) activity.findViewById(2131427672)).setText("12345");
        // Passwords of 5 and then 21 characters are both refused with the password message, while
        // the 6-character password used in the next test passes the check.
        login.performClick();
        assertEquals(activity.getString(R.string.error_loginpassword_invalid), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(2131427672)).setText("123456789012345678901");
        login.performClick();
        assertEquals(activity.getString(R.string.error_loginpassword_invalid), ShadowToast.getTextOfLatestToast());
        // Nothing was sent, so the button never left its enabled state.
        assertTrue(login.isEnabled());
    }

    @Test
    public void goodPairLogsInAndWrongPasswordShowsServerMessage() {
        OtherLoginActivity activity = open("13800000001", "wrong-pass");
        Button login = activity.findViewById(2131427673);
        login.performClick();
        // The button is disabled as soon as the request goes out, before any answer arrives.
        assertFalse(login.isEnabled());
        // The answer arrives asynchronously, so the test waits for the toast, which carries the
        // server's own message text.
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isEnabled());
        assertFalse(activity.isFinishing());

        // The counter is registered only around the successful attempt, so the failed one above
        // adds nothing. Unregistering in finally keeps the default bus free for later tests.
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            ((EditText) activity.findViewById(2131427672)).setText("123456");
            login.performClick();
            TestSupport.waitUntil(activity::isFinishing);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // The uid and key are the ones the stub server holds for this seeded account.
        assertTrue(App.getInstance().getUserInfo().isLogin());
        assertEquals("1001", App.getInstance().getUserInfo().getUid());
        assertEquals("k1001", App.getInstance().getUserInfo().getUkey());
        assertEquals(1, events.closes);
    }

    @Test
    public void linksOpenRegisterAndFindPassword() {
        // Empty fields are enough, because only the two links are tapped.
        OtherLoginActivity activity = open("", "");
        activity.findViewById(R.id.tvFindpwd).performClick();
        // Each getNextStartedActivity call removes the intent it returns, so the second check sees
        // only the register screen.
        Intent forgot = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindPWD.class.getName(), forgot.getComponent().getClassName());
        activity.findViewById(R.id.tvFindpwdRegisterNow).performClick();
        assertEquals(Register.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
