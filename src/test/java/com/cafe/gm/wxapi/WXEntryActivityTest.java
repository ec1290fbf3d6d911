/*
 * Feeds WXEntryActivity a WeChat answer through the stub extras stub.wx.type, stub.wx.errCode and
 * stub.wx.code, then checks the dialogs it shows. A successful share (type 2, code 0) shows a
 * success dialog whose negative button finishes the activity, while code -2 finishes it at once
 * with no dialog. A successful login (type 1) shows two progress dialogs in turn; a failed one
 * (code -4) shows a failure dialog.
 */
package com.cafe.gm.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * setup() runs the full activity start, so the answer in the intent has been handled when the
     * activity is returned.
     */
    private static WXEntryActivity answer(int type, int errCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra("stub.wx.type", type).putExtra("stub.wx.errCode", errCode).putExtra("stub.wx.code", "auth1");
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aGoodShareShowsTheSuccessDialogAndOtherAnswersClose() {
        WXEntryActivity entry = answer(2, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("分享成功", text(dialog, R.id.dialog_title));
        assertFalse(entry.isFinishing());
        dialog.findViewById(R.id.dialog_negative).performClick();
        assertTrue(entry.isFinishing());

        // Resetting the shadow first means a null latest dialog proves the -2 answer showed none.
        ShadowDialog.reset();
        assertTrue(answer(2, -2).isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aLoginRunsItsTwoTasksAndAFailureSaysSo() {
        WXEntryActivity entry = answer(1, 0);
        // The wait ends once both progress dialogs were shown and the second one, for reading user
        // info, has closed, so both login tasks have run.
        TestSupport.waitUntil(() -> ShadowDialog.getShownDialogs().size() == 2
                && !ShadowDialog.getShownDialogs().get(1).isShowing());
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The access-token dialog comes first and the user-info dialog second, and each is closed
        // when its task is done.
        assertEquals("正在获取access token...", shadowOf((ProgressDialog) shown.get(0)).getMessage().toString());
        assertEquals("正在读取用户信息...", shadowOf((ProgressDialog) shown.get(1)).getMessage().toString());
        assertFalse(shown.get(0).isShowing());
        // A successful login leaves the activity open.
        assertFalse(entry.isFinishing());

        WXEntryActivity failed = answer(1, -4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("登录失败", text(dialog, R.id.dialog_title));
        assertEquals("微信登录失败！", text(dialog, R.id.dialog_message));
        dialog.findViewById(R.id.dialog_negative).performClick();
        assertTrue(failed.isFinishing());
    }
}
