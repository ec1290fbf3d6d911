/*
 * Before each test, opens MainPageActivity on its fourth tab. The tests then drive its rows: QQ
 * login and logout, a QQ error, clearing the image cache and opening feedback. QQ answers come
 * from the stub.qq.userinfo and stub.qq.login system properties; they are set just before the
 * click and cleared after each test so they can't reach the next one.
 */
package com.cafe.gm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.cafe.gm.AppPreferences;
import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.cafe.gm.fragmentactivity.MainPageActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.fb.FeedbackAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentPage4Test {
    private static final String QQ_IMAGE = "http://www.feed.example:9001/img/qq_face.png";
    private MainPageActivity activity;

    @Before
    public void openSettingsTab() {
        TestSupport.server();
        activity = Robolectric.setupActivity(MainPageActivity.class);
        activity.findViewById(R.id.gm_tabbar_4).performClick();
        // Runs the tab switch's fragment work so the tab's views exist before the tests look them
        // up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void clearQqAnswers() {
        System.clearProperty("stub.qq.userinfo");
        System.clearProperty("stub.qq.login");
    }

    private String qqName() {
        return ((TextView) activity.findViewById(R.id.QQ_name)).getText().toString();
    }

    @Test
    public void qqLoginShowsAndStoresTheProfileAndLogoutClearsIt() {
        assertEquals("当前版本：v1.0", ((TextView) activity.findViewById(R.id.version_code)).getText().toString());
        // Both properties must be set before the click: login supplies the openid, and userinfo
        // supplies the nickname and picture URL.
        System.setProperty("stub.qq.userinfo", "{\"ret\":0,\"nickname\":\"小明\",\"figureurl_qq_2\":\"" + QQ_IMAGE + "\"}");
        System.setProperty("stub.qq.login", "{\"ret\":0,\"openid\":\"OPENID1\"}");
        activity.findViewById(R.id.set_login).performClick();
        TestSupport.waitUntil(() -> "小明".equals(qqName()));
        AppPreferences prefs = AppPreferences.getInstance(activity);
        // Re-reading from storage checks what was saved, not only what the screen shows.
        prefs.readLocalProperties(activity);
        assertEquals("小明", prefs.qq_name);
        assertEquals(QQ_IMAGE, prefs.qq_image);
        ImageView face = (ImageView) activity.findViewById(R.id.QQ_image);
        TestSupport.waitUntil(() -> face.getDrawable() != null);

        // With a user logged in, the same row asks for confirmation in a dialog instead of logging
        // in again.
        activity.findViewById(R.id.set_login).performClick();
        assertEquals("确定注销已登录的QQ！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        assertEquals("QQ登录", qqName());
        prefs.readLocalProperties(activity);
        // Logout stores empty strings, not nulls.
        assertEquals("", prefs.qq_name);
        assertEquals("", prefs.qq_image);
    }

    @Test
    public void qqUserInfoErrorToastsAuthorizationFault() {
        // With neither property set, the login click is expected to end in the authorization-error
        // toast.
        activity.findViewById(R.id.set_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("授权异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearCacheEmptiesTheImageCachesAndFeedbackOpensUmeng() {
        // A 2×2 bitmap gives the clear something to remove, so the null read afterwards shows it
        // was cleared.
        ImageLoader.getInstance().getMemoryCache().put("cached", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        activity.findViewById(R.id.set_clean).performClick();
        assertNull(ImageLoader.getInstance().getMemoryCache().get("cached"));
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());

        // The counter is static, so the check compares against its value before the click rather
        // than a fixed number.
        int opened = FeedbackAgent.feedbackOpened;
        activity.findViewById(R.id.set_back).performClick();
        assertEquals(opened + 1, FeedbackAgent.feedbackOpened);
    }
}
