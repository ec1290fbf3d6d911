/*
 * Robolectric tests of MainPageActivity against the shared stub server from TestSupport, covering
 * tab switching, the double back press exit and the version check run at launch. setUp takes the
 * server's "app_versions" record "2" and keeps a deep copy of it. Tests may edit the live record,
 * and restoreVersion puts the copy back after each test so later tests see the seeded values. The
 * update test follows the upgrade prompt into the progress dialog, while the same-version test
 * edits the record before launch so no prompt appears.
 */
package com.cafe.gm.fragmentactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cafe.gm.BaseApplication;
import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.google.gson.JsonObject;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainPageActivityTest {
    /**
     * Live server record that the activity reads during its version check; edits made here change
     * what the next launch sees.
     */
    private JsonObject version;
    private JsonObject seeded;

    @Before
    public void setUp() {
        version = TestSupport.server().db.getAsJsonObject("app_versions").getAsJsonObject("2");
        seeded = version.deepCopy();
    }

    @After
    public void restoreVersion() {
        // Replaces the whole entry under "2" with the untouched copy instead of undoing single
        // edits, so any property a test changed, such as code or wxid, is dropped.
        TestSupport.server().db.getAsJsonObject("app_versions").add("2", seeded);
    }

    /**
     * Returns the drawable resource id the ImageView's current image was created from, so tab
     * icons are compared by resource rather than by bitmap.
     */
    private static int icon(MainPageActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tabsAddEachFragmentOnceThenShowAndHide() {
        // setupActivity runs create, start and resume, so the first tab is already chosen when the
        // checks begin.
        MainPageActivity activity = Robolectric.setupActivity(MainPageActivity.class);
        ViewGroup frame = (ViewGroup) activity.findViewById(R.id.gm_above_frame);
        assertEquals(R.drawable.gm_tabbar1se, icon(activity, R.id.gm_tabbar_1));
        // Clicking the third tab's label rather than its icon must switch tabs as well; idling the
        // main looper lets the posted fragment transaction commit.
        activity.findViewById(R.id.gm_tabbar_3_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.gm_tabbar1, icon(activity, R.id.gm_tabbar_1));
        assertEquals(R.drawable.gm_tabbar3se, icon(activity, R.id.gm_tabbar_3));
        assertEquals(0xffdf3031, ((TextView) activity.findViewById(R.id.gm_tabbar_3_tv)).getCurrentTextColor());
        assertEquals(0xff3e3e3e, ((TextView) activity.findViewById(R.id.gm_tabbar_1_tv)).getCurrentTextColor());
        // Two children means the first fragment stayed attached and the third was added beside it;
        // only their visibility differs.
        assertEquals(2, frame.getChildCount());
        assertEquals(View.GONE, frame.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, frame.getChildAt(1).getVisibility());
        // Returning to tab one reuses the existing fragment: the child count stays at 2 and the
        // visibilities swap.
        activity.findViewById(R.id.gm_tabbar_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, frame.getChildCount());
        assertEquals(View.VISIBLE, frame.getChildAt(0).getVisibility());
        assertEquals(View.GONE, frame.getChildAt(1).getVisibility());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainPageActivity activity = Robolectric.setupActivity(MainPageActivity.class);
        // The first press only shows the toast and leaves the activity running; the second press
        // follows at once, inside the two-second window, and finishes it.
        activity.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newerVersionDownloadsAndDeletesAnArchiveNotSignedAsThisApp() {
        MainPageActivity activity = Robolectric.setupActivity(MainPageActivity.class);
        // The version check answers off the main thread from the stub server, so the test polls
        // until a dialog exists.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title joins the upgrade prefix with the version name, and the message must equal the
        // record's desc field verbatim.
        assertEquals("版本升级1.1", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals(version.get("desc").getAsString(),
                ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        // The version response also carries wxid, which the check stores in BaseApplication.
        assertEquals("wx0000000000000002", BaseApplication.getInstence().getWx_id());
        // Accepting starts the download, shown in a ProgressDialog that is no longer showing once
        // the download ends.
        dialog.findViewById(R.id.dialog_positive).performClick();
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && !ShadowDialog.getLatestDialog().isShowing());
        ProgressDialog pd = (ProgressDialog) ShadowDialog.getLatestDialog();
        // onLoading gave the dialog the archive's size: the download went through
        TestSupport.waitUntil(() -> pd.getMax() > 0);
        // After the download, no archive file is left at gm/update/gm.apk under external storage
        // and no further screen has been started.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "gm/update/gm.apk").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sameVersionShowsNoDialog() {
        // Setting code to 1 makes the server report the app's own version, and the distinct wxid
        // gives a signal that the check has finished.
        version.addProperty("code", "1");
        version.addProperty("wxid", "wx_same_version");
        Robolectric.setupActivity(MainPageActivity.class);
        // Waiting for the wxid proves the response was handled before the no-dialog check; without
        // it, that check could pass only because the request had not returned yet.
        TestSupport.waitUntil(() -> "wx_same_version".equals(BaseApplication.getInstence().getWx_id()));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
