/*
 * Tests the product web screen's sharing against share SDK stubs whose requests the test reads
 * back from WeiboShareSDK.sent, WXAPIFactory.sent and Tencent.calls. Properties named stub.* are
 * set in setUp and cleared in tearDown along with the screen. open launches MyWebView with a fixed
 * product page, a pId of 7 and an image URL. share taps the header's share button and then the
 * grid item for a 1-based target type. The tests cover the guest check, where the share image
 * comes from, each of seven targets, and the report of a finished share.
 */
package com.cafe.gm.main.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.cafe.gm.app.App;
import com.cafe.gm.bean.response.me.ResponseLoginListBean;
import com.cafe.gm.main.dialog.ShareQrDialog;
import com.cafe.gm.util.DiskBitmapCache;
import com.google.gson.JsonArray;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyWebViewTest {
    /**
     * Every share link checked below starts with this URL followed by &u=1001&sc=.
     */
    private static final String PAGE = "http://shop.example/Product.aspx?p=7";
    private ActivityController<MyWebView> controller;

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.loginTestUser();
        System.setProperty("stub.wx.installed", "true");
        System.setProperty("stub.weibo.support", "10351");
    }

    @After
    public void tearDown() {
        controller.destroy();
        System.clearProperty("stub.wx.installed");
        System.clearProperty("stub.weibo.support");
        // Only one test sets stub.qq.share, but it is cleared after every test; clearing an unset
        // property does nothing.
        System.clearProperty("stub.qq.share");
    }

    private MyWebView open(String imgUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebView.class)
                .putExtra("copyurl", PAGE).putExtra("title", "商品").putExtra("pId", "7")
                .putExtra("ShareTypeId", "2").putExtra("img_url", imgUrl);
        controller = Robolectric.buildActivity(MyWebView.class, intent).setup();
        return controller.get();
    }

    /** Taps the header's share button, then the grid's target of that type. */
    static void share(MyWebView page, int type) {
        page.mTitleHeaderBar.getRightViewContainer().performClick();
        // Idling lets the fragment tagged shareTo attach before its grid is looked up; the second
        // idle lets the item click's work run.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) page.getSupportFragmentManager().findFragmentByTag("shareTo").getView()
                .findViewById(R.id.share_grid);
        // Grid positions start at 0, so type 1 is position 0; the click passes a null view with
        // the position and id.
        grid.performItemClick(null, type - 1, type - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String clipboardText() {
        ClipboardManager cm = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // Throws if nothing has been copied, so it must only be called after a copy.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void shareButtonOpensTheGridForAUserAndTheVisitorDialogForAGuest() {
        MyWebView page = open("http://api.demo.example/Images/logo.png");
        page.mTitleHeaderBar.getRightViewContainer().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("shareTo"));
        // The first screen is destroyed here, and the second one is left in controller for
        // tearDown.
        controller.destroy();

        ResponseLoginListBean guest = new ResponseLoginListBean();
        // A uid of "0" makes the stored user a guest for this screen.
        guest.setUid("0");
        App.getInstance().setLoginInfo(guest);
        page = open("http://api.demo.example/Images/logo.png");
        page.mTitleHeaderBar.getRightViewContainer().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.visitorDialogFragment.isAdded());
        assertNull(page.getSupportFragmentManager().findFragmentByTag("shareTo"));
    }

    @Test
    public void shareImageComesFromTheCacheOrTheServer() {
        Bitmap cached = Bitmap.createBitmap(8, 8, Bitmap.Config.RGB_565);
        DiskBitmapCache.getInstance().putBitmap("http://img.example/cached.png", cached);
        // A bitmap already in DiskBitmapCache under the image URL is used directly, so bmp is that
        // same object.
        assertSame(cached, open("http://img.example/cached.png").bmp);
        controller.destroy();

        final MyWebView page = open("http://api.demo.example/Images/logo.png");
        // An uncached URL is fetched asynchronously, so the test waits for bmp; the image the
        // server returns is 64 pixels wide.
        TestSupport.waitUntil(() -> page.bmp != null);
        assertEquals(64, page.bmp.getWidth());
        assertEquals(R.drawable.sharer, shadowOf(page.mTitleHeaderBar.getRightImageView().getDrawable()).getCreatedFromResId());
    }

    @Test
    public void eachShareTargetReachesItsShareCall() {
        final MyWebView page = open("http://api.demo.example/Images/logo.png");
        TestSupport.waitUntil(() -> page.bmp != null);
        // Each target appends its own sc value and then an sd parameter, which is why the checks
        // use startsWith.
        String link = PAGE + "&u=1001&sc=";

        share(page, 1);
        SendMultiMessageToWeiboRequest weibo = (SendMultiMessageToWeiboRequest) WeiboShareSDK.sent.get(WeiboShareSDK.sent.size() - 1);
        // Target 1 goes to Weibo as text made of the title followed by the link.
        assertTrue(weibo.multiMessage.textObject.text.startsWith("商品" + link + "sina&sd="));

        share(page, 2);
        SendMessageToWX.Req friend = (SendMessageToWX.Req) WXAPIFactory.sent.get(WXAPIFactory.sent.size() - 1);
        // Target 2 shares to a WeChat session and target 3 to the timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, friend.scene);
        assertTrue(((WXWebpageObject) friend.message.mediaObject).webpageUrl.startsWith(link + "weixin&sd="));
        share(page, 3);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline,
                ((SendMessageToWX.Req) WXAPIFactory.sent.get(WXAPIFactory.sent.size() - 1)).scene);

        share(page, 4);
        Bundle qq = Tencent.calls.get(Tencent.calls.size() - 1);
        assertEquals("shareToQQ", qq.getString("call"));
        assertTrue(qq.getString("targetUrl").startsWith(link + "qq&sd="));
        // Target 5 makes its call asynchronously, so the count is taken first and the test waits
        // for a new call.
        int calls = Tencent.calls.size();
        share(page, 5);
        TestSupport.waitUntil(() -> Tencent.calls.size() > calls);
        assertEquals("shareToQzone", Tencent.calls.get(calls).getString("call"));

        share(page, 6);
        assertTrue(clipboardText().startsWith(link + "copylink&sd="));
        // Target 6 copies the link and toasts success.
        assertEquals(page.getString(R.string.succeed_copy), ShadowToast.getTextOfLatestToast());

        share(page, 7);
        ShareQrDialog qr = null;
        // Searches the framework FragmentManager and keeps the last ShareQrDialog found; if there
        // is none, the next line throws NullPointerException.
        for (Fragment f : page.getFragmentManager().getFragments()) {
            qr = f instanceof ShareQrDialog ? (ShareQrDialog) f : qr;
        }
        assertTrue(qr.getArguments().getString("url").startsWith(link + "qrcode&sd="));
        assertNotNull(((ImageView) qr.getView().findViewById(R.id.iv_share_qr)).getDrawable());
    }

    @Test
    public void aDoneShareIsReportedToTheServer() {
        // Set before the screen opens, so the QQ stub treats the share as done and a report is
        // expected.
        System.setProperty("stub.qq.share", "ok");
        final MyWebView page = open("http://api.demo.example/Images/logo.png");
        final JsonArray forwards = forwards();
        // Only entries added after this index count, because the forwards array persists across
        // tests.
        final int before = forwards.size();
        share(page, 4);
        // Screens of earlier tests may still be registered on the bus and report too: find this page's report.
        TestSupport.waitUntil(() -> report(forwards, before) != null);
        assertEquals("qq", report(forwards, before).get("platform").getAsString());
        TestSupport.waitUntil(() -> page.getString(R.string.share_forward_done).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Scans from the given index for the first entry whose contentId is "7", the pId this screen
     * was opened with, and returns null while there is none.
     */
    private static com.google.gson.JsonObject report(JsonArray forwards, int from) {
        for (int i = from; i < forwards.size(); i++) {
            if ("7".equals(forwards.get(i).getAsJsonObject().get("contentId").getAsString())) {
                return forwards.get(i).getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray forwards() {
        com.google.gson.JsonObject db = TestSupport.server().db;
        // Creates the array on first use, so that its size can be taken before any report exists.
        if (!db.has("forwards")) {
            db.add("forwards", new JsonArray());
        }
        return db.getAsJsonArray("forwards");
    }
}
