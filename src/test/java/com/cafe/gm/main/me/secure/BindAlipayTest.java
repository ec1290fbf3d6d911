/*
 * Binds an Alipay account against the stub server. The header shows the nickname with a masked
 * mobile. A code is requested, read from the server's smscodes map and typed in along with the
 * account and name. Saving must then close the screen. The binding must show in both the app's
 * user info and the server's user record.
 */
package com.cafe.gm.main.me.secure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.cafe.gm.app.App;
import com.cafe.gm.main.other.Accounts;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindAlipayTest {
    @Test
    public void codeAccountAndNameBindAlipay() {
        JsonObject user = Accounts.newUser("secret1");
        Accounts.store(user);
        String phone = user.get("mobile").getAsString();
        BindAlipay activity = Robolectric.setupActivity(BindAlipay.class);
        // The mask keeps the first three characters and those from index 7 on; for 13900000001
        // that gives 139****0001.
        assertEquals(user.get("nikename").getAsString() + "(" + phone.substring(0, 3) + "****" + phone.substring(7) + ")",
                ((TextView) activity.findViewById(R.id.bind_alipay_name)).getText().toString());

        activity.findViewById(R.id.bind_alipay_code_send_text).performClick();
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The code is read from the server state, so the test needs no real SMS.
        String code = TestSupport.server().db.getAsJsonObject("smscodes").get(phone).getAsString();
        ((EditText) activity.findViewById(R.id.bind_alipay_account_edit)).setText("pay@example.com");
        ((EditText) activity.findViewById(R.id.bind_alipay_name_edit)).setText("李四");
        ((EditText) activity.findViewById(R.id.bind_alipay_code_edit)).setText(code);
        // The save button uses the same info_save id as the other account screens.
        activity.findViewById(R.id.info_save).performClick();
        TestSupport.waitUntil(activity::isFinishing);

        assertEquals(activity.getString(R.string.acct_alipay_bound), ShadowToast.getTextOfLatestToast());
        assertEquals("pay@example.com", App.getInstance().getUserInfo().getAlipay());
        assertEquals("李四", App.getInstance().getUserInfo().getAlipayusername());
        assertTrue(App.getInstance().getUserInfo().isLogin());
        assertEquals("pay@example.com", Accounts.serverUser(phone).get("alipay").getAsString());
    }
}
