/*
 * Robolectric tests of the registration screen against the stub server. sendCode taps send-code
 * and reads the code the server stored for the phone in its smscodes table. register types a code
 * and taps register. Both helpers reset the toast first, so their waits end on the new answer. A
 * good registration logs the user in, stores the md5 of the password, posts one OrderCloseEvent
 * and finishes. A wrong code or a taken phone shows the server's message. After three codes the
 * next request is refused unless RuntimeFlags.noSmsLimit is set.
 */
package com.cafe.gm.main.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.cafe.gm.app.App;
import com.cafe.gm.main.me.Frames;
import com.cafe.gm.main.weishuo.OthersInfo;
import com.google.gson.JsonObject;
import com.mironix.android.weituike.tuike.util.RuntimeFlags;
import com.mironix.android.weituike.widget.misc.EncryptHelper;

import de.greenrobot.event.EventBus;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private Register open(String phone, String password) {
        TestSupport.server();
        Register activity = Robolectric.setupActivity(Register.class);
        ((EditText) activity.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.edit_password)).setText(password);
        return activity;
    }

    /** Taps send-code and waits for the answer; returns the code the server sent, or null. */
    private String sendCode(Register activity, String phone) {
        // Resetting the toast makes the wait below end on this tap's toast rather than an earlier
        // one.
        ShadowToast.reset();
        activity.findViewById(R.id.button_send_code).performClick();
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        JsonObject codes = TestSupport.server().db.getAsJsonObject("smscodes");
        // Returns null when the server holds no code for the phone, as after a refused request.
        return codes == null || !codes.has(phone) ? null : codes.get(phone).getAsString();
    }

    private void register(Register activity, String code) {
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.edit_code)).setText(code);
        activity.findViewById(R.id.button_register).performClick();
        // The wait ends on either outcome: success finishes the activity, failure shows a toast.
        TestSupport.waitUntil(() -> activity.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void codeThenRegisterCreatesAndLogsInTheUser() {
        String phone = Accounts.freshMobile();
        Register activity = open(phone, "secret1");
        String code = sendCode(activity, phone);
        assertEquals(activity.getString(R.string.acct_sms_sent), ShadowToast.getTextOfLatestToast());

        // The counting subscriber from the login test is reused. It is registered only while
        // register() runs, so only this attempt's OrderCloseEvent is counted.
        OtherLoginActivityTest.Events events = new OtherLoginActivityTest.Events();
        EventBus.getDefault().register(events);
        try {
            register(activity, code);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertTrue(activity.isFinishing());
        assertEquals(1, events.closes);
        assertTrue(App.getInstance().getUserInfo().isLogin());
        assertEquals(phone, App.getInstance().getUserInfo().getMobile());
        // The server keeps the md5 of the password, not the typed text.
        assertEquals(EncryptHelper.md5("secret1"), Accounts.serverUser(phone).get("password").getAsString());
        // Logging in again with the new pair shows the stored account is usable.
        assertTrue(Accounts.login(phone, "secret1"));

        // the new account's own profile: joined today, no posts or incomes of a seeded user
        OthersInfo info = Robolectric.buildActivity(OthersInfo.class,
                new Intent().putExtra("id", App.getInstance().getUserInfo().getUid())).setup().get();
        TextView days = info.findViewById(R.id.days);
        // OthersInfo is opened on the new uid. The days field is empty until the server answers,
        // so the test runs frames until it is filled.
        Frames.runUntil(() -> days.length() > 0);
        assertEquals("0", days.getText().toString());
        PagerAdapter tabs = ((ViewPager) info.findViewById(R.id.viewpager)).getAdapter();
        assertEquals("微说(0)", tabs.getPageTitle(0));
        assertEquals("收益(0)", tabs.getPageTitle(1));
    }

    @Test
    public void wrongCodeOrTakenPhoneShowsTheServerMessage() {
        Register activity = open(Accounts.freshMobile(), "secret1");
        // No code was requested for this phone, so 000000 is checked against nothing the server
        // sent.
        register(activity, "000000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // After the refusal the register button is enabled again, so the user can retry.
        assertTrue(activity.findViewById(R.id.button_register).isEnabled());

        ((EditText) activity.findViewById(R.id.edit_phone)).setText("13800000001");
        // A genuine code is sent for the seeded login account's phone, so the refusal comes from
        // the phone being taken, not from the code.
        register(activity, sendCode(activity, "13800000001"));
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void atMostThreeCodesAnHourUnlessNoSmsLimit() {
        String phone = Accounts.freshMobile();
        Register activity = open(phone, "secret1");
        // Each round sends one code and then advances the main looper 61 seconds. That lets the
        // send button's wait run out, so it is enabled for the next round.
        for (int i = 0; i < 3; i++) {
            sendCode(activity, phone);
            assertEquals(activity.getString(R.string.acct_sms_sent), ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            assertTrue(activity.findViewById(R.id.button_send_code).isEnabled());
        }
        // Removing the stored code lets the null return below show that the fourth request stored
        // nothing.
        TestSupport.server().db.getAsJsonObject("smscodes").remove(phone);
        assertNull(sendCode(activity, phone));
        assertEquals(activity.getString(R.string.acct_sms_quota), ShadowToast.getTextOfLatestToast());

        // The flag is static, so finally resets it; otherwise later tests would run without the
        // limit.
        RuntimeFlags.noSmsLimit = true;
        try {
            assertTrue(sendCode(activity, phone) != null);
        } finally {
            RuntimeFlags.noSmsLimit = false;
        }
    }
}
