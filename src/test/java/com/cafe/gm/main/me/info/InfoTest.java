/*
 * Exercises the profile screen, which starts with the stored user's nickname and mobile. Touching
 * the sex or birthday field opens a popup of NumberPickers, and the picked values are written back
 * into that field. Saving sends the edited fields to the stub server and to the App's user info. A
 * second test walks the avatar path of pick intent, crop intent and upload. A third checks that a
 * guest gets the visitor dialog instead of the picker. The touch, collect and confirm helpers find
 * a popup's pickers by walking its view tree and press its first child to confirm.
 */
package com.cafe.gm.main.me.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.cafe.gm.app.App;
import com.cafe.gm.main.other.Accounts;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {
    /**
     * Reads the shown text by id; a view that is not a TextView would throw ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Touches the field; returns the popup it opened, with its pickers. */
    private static PopupWindow touch(Info activity, int id, List<NumberPicker> pickers) {
        View field = activity.findViewById(id);
        // Gives the field focus before the touch, so the screen sees it as the current focus, as a
        // real tap would.
        shadowOf(activity).setCurrentFocus(field);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (1,1) is the whole touch and no ACTION_UP follows, so the field
        // must open its popup on the down event.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Takes the latest popup the application has shown, so this relies on the touch having
        // opened a new one.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        collect(popup.getContentView(), pickers);
        return popup;
    }

    /**
     * Depth-first walk that appends each NumberPicker in view-tree order; for the date popup the
     * test expects year, month, day at indices 0, 1, 2. Once a NumberPicker matches, its own
     * children are not searched.
     */
    private static void collect(View v, List<NumberPicker> pickers) {
        if (v instanceof NumberPicker) {
            pickers.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), pickers);
            }
        }
    }

    /**
     * Treats the first child of the content view as the confirm control; a layout that moves that
     * control breaks every picker check.
     */
    private static void confirm(PopupWindow popup) {
        ((ViewGroup) popup.getContentView()).getChildAt(0).performClick();
    }

    @Test
    public void showsUserPickersFillFieldsAndSaveStoresIt() {
        JsonObject user = Accounts.newUser("secret1");
        Accounts.store(user);
        String phone = user.get("mobile").getAsString();
        Info activity = Robolectric.setupActivity(Info.class);
        // The fields are filled from the stored login user at startup, so Accounts.store must run
        // before setupActivity.
        assertEquals(user.get("nikename").getAsString(), text(activity, R.id.info_nickname_edit));
        assertEquals(phone, text(activity, R.id.info_mobile_edit));

        List<NumberPicker> pickers = new ArrayList<>();
        PopupWindow sex = touch(activity, R.id.info_sex_text, pickers);
        assertTrue(sex.isShowing());
        // Value 1 selects the second option, which the screen shows as the female label and which
        // is saved as sex "2" below.
        pickers.get(0).setValue(1);
        confirm(sex);
        assertEquals(activity.getString(R.string.common_female), text(activity, R.id.info_sex_text));

        // The list is reused, so it is cleared before the date popup's pickers are collected.
        pickers.clear();
        PopupWindow date = touch(activity, R.id.info_birthday_text, pickers);
        pickers.get(0).setValue(1995);
        pickers.get(1).setValue(6);
        // Month 6 and day 15 are set as plain numbers and appear zero-padded, as 1995-06-15.
        pickers.get(2).setValue(15);
        confirm(date);
        assertEquals("1995-06-15", text(activity, R.id.info_birthday_text));

        ((EditText) activity.findViewById(R.id.info_nickname_edit)).setText("新昵称");
        ((EditText) activity.findViewById(R.id.info_qq_edit)).setText("123456789");
        ((EditText) activity.findViewById(R.id.info_email_edit)).setText("new@example.com");
        activity.findViewById(R.id.info_save).performClick();
        // Saving is asynchronous; the first toast marks the end of the request.
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.acct_info_saved), ShadowToast.getTextOfLatestToast());

        // Checks the server copy under the server's own key names, such as nikename and mail, and
        // then the app-side copy.
        JsonObject kept = Accounts.serverUser(phone);
        for (String[] f : new String[][] {{"nikename", "新昵称"}, {"qq", "123456789"}, {"mail", "new@example.com"},
                {"sex", "2"}, {"birthday", "1995-06-15"}}) {
            assertEquals(f[1], kept.get(f[0]).getAsString());
        }
        assertEquals("新昵称", App.getInstance().getUserInfo().getNikename());
        assertEquals("123456789", App.getInstance().getUserInfo().getQq());
        assertEquals("new@example.com", App.getInstance().getUserInfo().getMail());
    }

    @Test
    public void pickedAndCroppedAvatarIsUploaded() {
        JsonObject user = Accounts.newUser("secret1");
        Accounts.store(user);
        Info activity = Robolectric.setupActivity(Info.class);
        // String.valueOf turns a null avatar into the text "null" so that the later comparison
        // still works.
        String before = String.valueOf(App.getInstance().getUserInfo().getAvatar());

        activity.findViewById(R.id.info_avatar).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answering the pick with a content URI makes the screen start the crop intent next.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result carries the bitmap in the "data" extra, which is what the screen
        // uploads.
        Bitmap cropped = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.acct_avatar_uploaded), ShadowToast.getTextOfLatestToast());
        String avatar = App.getInstance().getUserInfo().getAvatar();
        assertNotEquals(before, avatar);
        assertEquals(avatar, Accounts.serverUser(user.get("mobile").getAsString()).get("avatar").getAsString());
        // The user must still count as logged in after the avatar is updated.
        assertTrue(App.getInstance().getUserInfo().isLogin());
    }

    @Test
    public void guestGetsTheVisitorDialog() {
        TestSupport.server();
        Accounts.store(Accounts.newUser("secret1"));
        // The user is stored and then marked logged out, so the screen has a user object but
        // treats it as a guest.
        App.getInstance().getUserInfo().setLogin(false);
        Info activity = Robolectric.setupActivity(Info.class);
        activity.findViewById(R.id.info_avatar).performClick();
        TestSupport.waitUntil(() -> activity.visitorDialogFragment.isAdded());
        // No activity may start, so a guest never gets the pick intent.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
