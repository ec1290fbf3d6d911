/*
 * Opens ShareViewActivity with title, desc, image and url extras and presses each share button. It
 * reads back what was sent from the static lists of WXAPIFactory, Tencent and WeiboShareSDK.
 * Finally it checks that cancel finishes the activity with a slide-out exit animation.
 */
package com.cafe.gm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareViewActivityTest {
    private static final String IMAGE = "http://www.feed.example:9001/img/a1.png";
    private static final String URL = "http://www.feed.example:9001/article/1.html?from=share";

    @Test
    public void sharesToWeChatQqAndWeiboThenCancelCloses() {
        TestSupport.server();
        // The lists are static, so they are emptied first; the reads below go by index and must
        // see only this test's entries.
        WXAPIFactory.sent.clear();
        Tencent.calls.clear();
        WeiboShareSDK.sent.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareViewActivity.class)
                .putExtra("title", "来包辣条").putExtra("desc", "周末去哪儿").putExtra("image", IMAGE).putExtra("url", URL);
        ShareViewActivity activity = Robolectric.buildActivity(ShareViewActivity.class, intent).setup().get();

        activity.findViewById(R.id.share_weixin_button).performClick();
        // The WeChat request is recorded only once waitUntil has run the main looper, unlike the
        // QQ call, which is read straight after its click.
        TestSupport.waitUntil(() -> WXAPIFactory.sent.size() == 1);
        activity.findViewById(R.id.share_wxcirclefriends_button).performClick();
        TestSupport.waitUntil(() -> WXAPIFactory.sent.size() == 2);
        // The friend button is pressed before the circle button, so index 0 must carry scene 0 and
        // index 1 scene 1.
        for (int scene = 0; scene < 2; scene++) {
            SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sent.get(scene);
            assertEquals(scene, req.scene);
            assertEquals("来包辣条", req.message.title);
            assertEquals("周末去哪儿", req.message.description);
            assertEquals(URL, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            assertTrue(req.message.thumbData.length > 0);
        }

        activity.findViewById(R.id.share_qzone_button).performClick();
        // QQ gets a Bundle whose "call" key names the method, with the desc as summary and the
        // image URL passed as is.
        Bundle qq = Tencent.calls.get(0);
        assertEquals("shareToQQ", qq.getString("call"));
        assertEquals("周末去哪儿", qq.getString("summary"));
        assertEquals(URL, qq.getString("targetUrl"));
        assertEquals(IMAGE, qq.getString("imageUrl"));

        activity.findViewById(R.id.share_sinaweibo_button).performClick();
        TestSupport.waitUntil(() -> WeiboShareSDK.sent.size() == 1);
        SendMultiMessageToWeiboRequest weibo = (SendMultiMessageToWeiboRequest) WeiboShareSDK.sent.get(0);
        // Weibo carries the desc as its text, never the title, and needs both a decoded bitmap and
        // a page thumbnail.
        assertEquals("周末去哪儿", weibo.multiMessage.textObject.text);
        assertNotNull(weibo.multiMessage.imageObject.bitmap);
        WebpageObject page = (WebpageObject) weibo.multiMessage.mediaObject;
        assertEquals(URL, page.actionUrl);
        assertNotNull(page.thumb);

        activity.findViewById(R.id.cancelButton).performClick();
        assertTrue(activity.isFinishing());
        // Finishing sets a transition with no enter animation (0) and the slide-out-bottom exit.
        assertEquals(R.anim.abc_slide_out_bottom, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        assertEquals(0, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }
}
