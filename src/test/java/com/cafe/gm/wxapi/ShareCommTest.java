/*
 * Exercises the WeChat and Weibo share helpers against stub SDKs. The tests set system properties
 * so the clients act as installed or supported. Each request a helper sends is read back from the
 * SDK's static sent list, and a missing client is expected to produce a toast instead. tearDown
 * clears both properties so no test inherits another's client settings.
 */
package com.cafe.gm.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.cafe.gm.bean.ShareParams;
import com.cafe.gm.bean.share.ShareBean;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Random;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareCommTest {

    @After
    public void tearDown() {
        // Clearing the properties after each test means the next one starts with no client.
        System.clearProperty("stub.wx.installed");
        System.clearProperty("stub.weibo.support");
    }

    /**
     * The platform "weixin" shows up as sc=weixin in the shared URL, for Weibo as well. The 16×16
     * bitmap gives the thumbnail data.
     */
    private static ShareParams params() {
        ShareParams p = new ShareParams();
        p.setShareBean(new ShareBean());
        p.setTitle("标题");
        p.setCopyTitle("分享标题");
        p.setCopyUrl("http://shop.example/p.aspx?p=3");
        p.setSemdesc("说明");
        p.setPlatform("weixin");
        p.setBitmap(Bitmap.createBitmap(16, 16, Bitmap.Config.RGB_565));
        return p;
    }

    @Test
    public void weChatGetsTheRequestBuiltFromTheParamsOrToastsWhenNotInstalled() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        System.setProperty("stub.wx.installed", "true");
        // The sent list is static and shared across tests, so its size is recorded first and new
        // requests are read from that index.
        int sent = WXAPIFactory.sent.size();
        ShareComm.wechatSendReqWebpage(false, activity, params());
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sent.get(sent);
        assertEquals("分享标题", req.message.title);
        assertEquals("说明", req.message.description);
        // The shared URL is the copy URL with sc and sd parameters appended; the sd value itself
        // is not checked.
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.startsWith("http://shop.example/p.aspx?p=3&sc=weixin&sd="));
        assertTrue(req.message.thumbData.length > 0);

        // Noise stays above 32 KB even at the lowest JPEG quality: it is sent at that quality.
        ShareParams noisy = params();
        // A fixed seed of 1 makes the noise the same on every run, and OR-ing in 0xff000000 makes
        // each pixel opaque.
        int[] pixels = new int[1000 * 1000];
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xff000000 | random.nextInt();
        }
        noisy.setBitmap(Bitmap.createBitmap(pixels, 1000, 1000, Bitmap.Config.ARGB_8888));
        ShareComm.wechatSendReqWebpage(false, activity, noisy);
        // Two new entries show the noisy request was still sent.
        assertEquals(sent + 2, WXAPIFactory.sent.size());

        System.clearProperty("stub.wx.installed");
        // With the installed property cleared, no request is added and the toast text is compared
        // by resource id.
        ShareComm.wechatSendReqWebpage(false, activity, params());
        assertEquals(sent + 2, WXAPIFactory.sent.size());
        assertEquals(activity.getString(2131231097), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weiboSendsTextOnlyToAnOldClientAndToastsWithoutASupportedOne() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // With stub.weibo.support set to "10000", which this test treats as an old client, the
        // request carries a TextObject.
        System.setProperty("stub.weibo.support", "10000");
        int sent = WeiboShareSDK.sent.size();
        ShareComm.shareToWeibo(activity, params());
        SendMessageToWeiboRequest single = (SendMessageToWeiboRequest) WeiboShareSDK.sent.get(sent);
        // The text is the copy title followed directly by the shared URL, with no separator.
        assertTrue(((TextObject) single.message.mediaObject).text.startsWith("分享标题http://shop.example/p.aspx?p=3&sc=weixin&sd="));

        System.clearProperty("stub.weibo.support");
        ShareComm.shareToWeibo(activity, params());
        // With no supported client the count stays at one new request and a toast is shown.
        assertEquals(sent + 1, WeiboShareSDK.sent.size());
        assertEquals(activity.getString(2131231093), ShadowToast.getTextOfLatestToast());
    }
}
