/*
 * Resets a forgotten password on FindPWD against the stub server. Requesting a code toasts that
 * the SMS was sent and disables the get-code button. The code is read from the server's smscodes
 * map, and submitting it with a new password must finish the screen with a reset toast.
 * Accounts.login then shows that the old password fails and the new one works. The user is only
 * created on the server, never stored as logged in.
 */
package com.cafe.gm.main.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindPWDTest {
    @Test
    public void codeAndNewPasswordResetIt() {
        JsonObject user = Accounts.newUser("oldpass1");
        String phone = user.get("mobile").getAsString();
        FindPWD activity = Robolectric.setupActivity(FindPWD.class);
        ((EditText) activity.findViewById(R.id.edtInputMobile)).setText(phone);
        activity.findViewById(R.id.tvGetCode).performClick();
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.acct_sms_sent), ShadowToast.getTextOfLatestToast());
        // The get-code button must be disabled once the code has been sent.
        assertFalse(activity.findViewById(R.id.tvGetCode).isEnabled());
        String code = TestSupport.server().db.getAsJsonObject("smscodes").get(phone).getAsString();

        ((EditText) activity.findViewById(R.id.edtInputCode)).setText(code);
        ((EditText) activity.findViewById(R.id.edtInputPwd)).setText("newpass1");
        activity.findViewById(R.id.btnFindpwd).performClick();
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.acct_password_reset), ShadowToast.getTextOfLatestToast());

        assertFalse(Accounts.login(phone, "oldpass1"));
        assertTrue(Accounts.login(phone, "newpass1"));
    }
}
