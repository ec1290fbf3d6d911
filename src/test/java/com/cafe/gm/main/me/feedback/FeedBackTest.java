/*
 * Drives the feedback screen against the stub server from TestSupport. An empty submit must toast
 * a refusal and keep the screen open. A filled submit must close the screen, toast thanks and
 * append a record to the server's feedbacks array. The test then reads that record back to check
 * the text, the username and an os string that begins with "android ".
 */
package com.cafe.gm.main.me.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {
    @Test
    public void emptyTextIsRefusedAndTextIsSentAndKept() {
        // Called before setupActivity so the stub server is in place when the screen sends; the
        // returned server is not used here.
        TestSupport.server();
        FeedBack activity = Robolectric.setupActivity(FeedBack.class);
        activity.findViewById(R.id.feedback_button_submit).performClick();
        assertEquals(activity.getString(R.string.acct_feedback_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.feedback_edit_text_input)).setText("分享按钮太小");
        ((EditText) activity.findViewById(R.id.feedback_edit_text_input_username)).setText("小王");
        activity.findViewById(R.id.feedback_button_submit).performClick();
        // Sending is asynchronous, so the test polls until the screen finishes instead of
        // asserting right after the click.
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.acct_feedback_thanks), ShadowToast.getTextOfLatestToast());
        JsonArray kept = TestSupport.server().db.getAsJsonArray("feedbacks");
        // The newest feedback is the last element, because the shared array can already hold
        // entries from earlier tests.
        JsonObject last = kept.get(kept.size() - 1).getAsJsonObject();
        assertEquals("分享按钮太小", last.get("feedcontent").getAsString());
        assertEquals("小王", last.get("username").getAsString());
        assertTrue(last.get("osinfo").getAsString().startsWith("android "));
    }
}
