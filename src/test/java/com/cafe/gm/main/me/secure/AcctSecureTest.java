/*
 * Checks the account security screen's four rows after the test user logs in. The login-password
 * row starts ModifyPWD and the Alipay row starts BindAlipay. The pay-password and phone rows only
 * toast that the function is not open. Resetting toasts between those two rows proves that the
 * phone row raised its own toast.
 */
package com.cafe.gm.main.me.secure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AcctSecureTest {
    @Test
    public void rowsOpenTheirScreensOrSayUnopened() {
        TestSupport.loginTestUser();
        AcctSecure activity = Robolectric.setupActivity(AcctSecure.class);
        activity.findViewById(R.id.login_pwd_layout).performClick();
        assertEquals(ModifyPWD.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.alipay_layout).performClick();
        assertEquals(BindAlipay.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        String unopened = activity.getString(R.string.toast_function_unopened);
        activity.findViewById(R.id.pay_pwd_layout).performClick();
        assertEquals(unopened, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        activity.findViewById(R.id.phone_layout).performClick();
        assertEquals(unopened, ShadowToast.getTextOfLatestToast());
        // No start may remain queued once the two toast rows have been clicked.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
