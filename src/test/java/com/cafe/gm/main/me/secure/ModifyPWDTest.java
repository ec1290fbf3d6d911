/*
 * Changes a password through ModifyPWD and verifies it with a real login through Accounts.login. A
 * new password that differs from its confirmation is refused with a mismatch toast. A wrong old
 * password brings the server's error toast and leaves the save button enabled. A correct submit
 * finishes the screen, after which the old password fails and the new one works.
 */
package com.cafe.gm.main.me.secure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.cafe.gm.main.other.Accounts;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyPWDTest {
    private void submit(ModifyPWD activity, String old, String pwd, String confirm) {
        // Resets toasts so the wait below ends only on a toast from this submit or on the screen
        // finishing; callers then check which of the two happened.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.modify_pwd_old_pwd_edit)).setText(old);
        ((EditText) activity.findViewById(R.id.modify_pwd_new_pwd_edit)).setText(pwd);
        ((EditText) activity.findViewById(R.id.modify_pwd_password_edit)).setText(confirm);
        activity.findViewById(R.id.info_save).performClick();
        TestSupport.waitUntil(() -> activity.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void rightOldPasswordChangesIt() {
        JsonObject user = Accounts.newUser("oldpass1");
        Accounts.store(user);
        ModifyPWD activity = Robolectric.setupActivity(ModifyPWD.class);

        submit(activity, "oldpass1", "newpass1", "newpass2");
        assertEquals(activity.getString(R.string.acct_password_mismatch), ShadowToast.getTextOfLatestToast());
        submit(activity, "wrongold", "newpass1", "newpass1");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // After a failed request, saving must be enabled again so the user can retry.
        assertTrue(activity.findViewById(R.id.info_save).isEnabled());

        submit(activity, "oldpass1", "newpass1", "newpass1");
        assertTrue(activity.isFinishing());
        String phone = user.get("mobile").getAsString();
        assertFalse(Accounts.login(phone, "oldpass1"));
        assertTrue(Accounts.login(phone, "newpass1"));
    }
}
