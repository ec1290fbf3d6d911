/*
 * Tests the invite screen. The QR image must decode to the invite link for the logged-in user's
 * code, the server's tip text must be shown, the invite box must open the friends list, each share
 * type must reach its channel, and an OrderCloseEvent must rebuild the link after the user's code
 * changes. setUp starts the server and the user and sets stub.wx.installed before building the
 * activity. tearDown destroys the activity and clears the property, so other tests start without
 * it. share opens the share grid and clicks a type, idling the main looper after each step so that
 * the dialog fragment and the click handling run.
 */
package com.cafe.gm.main.weitui.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.cafe.gm.app.App;
import com.cafe.gm.bean.event.OrderCloseEvent;
import com.cafe.gm.bean.response.me.ResponseLoginListBean;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InvateTest {
    /**
     * Prefix shared by every expected invite link. The user's code and further parameters follow
     * it, for example c1001& for the test user.
     */
    private static final String LINK = "http://invite-portal.example/User/Register.aspx?uid=1001&code=";
    /**
     * Kept so that tearDown can destroy the activity that setUp built.
     */
    private ActivityController<Invate> controller;
    private Invate page;

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.loginTestUser();
        System.setProperty("stub.wx.installed", "true");
        controller = Robolectric.buildActivity(Invate.class).setup();
        page = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
        System.clearProperty("stub.wx.installed");
    }

    /**
     * Share types are numbered from 1 while grid positions start at 0, so type 2 clicks position
     * 1.
     */
    private void share(int type) {
        page.findViewById(R.id.btn_share_out).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) page.getSupportFragmentManager().findFragmentByTag("shareTo").getView()
                .findViewById(R.id.share_grid);
        grid.performItemClick(null, type - 1, type - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the text of the first item of the primary clip. Calling it before any copy share fails
     * with a null dereference.
     */
    private static String clipboardText() {
        ClipboardManager cm = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void showsTheQrCodeAndTheServersTipAndTheBoxOpensTheFriends() throws Exception {
        // Reads the pixels of the shown bitmap and decodes them with the zxing QR reader, so the
        // test checks the encoded content rather than the image. The width is used for both sides,
        // so a square code is assumed.
        Bitmap qr = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.iv_erweima)).getDrawable()).getBitmap();
        int side = qr.getWidth();
        int[] pixels = new int[side * side];
        qr.getPixels(pixels, 0, side, 0, 0, side, side);
        String coded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(side, side, pixels)))).getText();
        assertTrue(coded.startsWith(LINK + "c1001&"));
        final TextView tip = (TextView) page.findViewById(R.id.tv_invite);
        // The tip arrives from the server asynchronously, so the test waits for its count text
        // before checking that it carries the user's code.
        TestSupport.waitUntil(() -> tip.getText().toString().contains("12位推友"));
        assertTrue(tip.getText().toString().contains("c1001"));

        page.findViewById(R.id.ll_invite).performClick();
        assertEquals(UserLineList.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theShareButtonOpensTheGridAndEachTypeReachesItsShare() {
        // The expected share link is built from the prefix, the code, the os type with the running
        // platform release, and then sc naming the channel (qq or copylink) followed by sd.
        String link = LINK + "c1001&ostype=android%20" + Build.VERSION.RELEASE + "&sc=";
        share(2);
        // WXAPIFactory.sent and Tencent.calls record requests in order, so the last entry is the
        // one this share produced.
        SendMessageToWX.Req friend = (SendMessageToWX.Req) WXAPIFactory.sent.get(WXAPIFactory.sent.size() - 1);
        assertEquals(SendMessageToWX.Req.WXSceneSession, friend.scene);
        assertEquals("好友邀请", friend.message.title);
        share(3);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline,
                ((SendMessageToWX.Req) WXAPIFactory.sent.get(WXAPIFactory.sent.size() - 1)).scene);
        share(4);
        assertTrue(Tencent.calls.get(Tencent.calls.size() - 1).getString("targetUrl").startsWith(link + "qq&sd="));
        // Type 6 copies the link to the clipboard and shows the completion toast.
        share(6);
        assertTrue(clipboardText().startsWith(link + "copylink&sd="));
        assertEquals(page.getString(R.string.str_cdw_complete), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderCloseRebuildsTheLinkForTheCurrentUser() {
        // Changes the stored user's code and then posts the event. The copied link must carry
        // c2002, so the screen rebuilds the link from the current user when the event arrives.
        ResponseLoginListBean user = App.getInstance().getUserInfo();
        user.setCode("c2002");
        App.getInstance().setLoginInfo(user);
        EventBus.getDefault().post(new OrderCloseEvent());
        // Runs any work the event queued on the main thread before the share reads the link.
        shadowOf(Looper.getMainLooper()).idle();
        share(6);
        assertTrue(clipboardText().startsWith(LINK + "c2002&"));
    }
}
