/*
 * Runs WeiBoActivity once per Weibo answer code, passed as the stub.weibo.errCode extra, and
 * checks that every answer finishes the activity. Code 0 posts a successful ForwardEvent on the
 * default EventBus, 1 shows a cancel toast and 2 a failure toast.
 */
package com.cafe.gm.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cafe.gm.bean.event.ForwardEvent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeiBoActivityTest {
    private final List<ForwardEvent> forwards = new ArrayList<ForwardEvent>();

    /**
     * The default EventBus delivers ForwardEvent to this method by its onEvent name once the test
     * instance is registered.
     */
    public void onEvent(ForwardEvent e) {
        forwards.add(e);
    }

    private static WeiBoActivity answer(int errCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeiBoActivity.class)
                .putExtra("stub.weibo.errCode", errCode);
        return Robolectric.buildActivity(WeiBoActivity.class, intent).setup().get();
    }

    @Test
    public void eachWeiboAnswerDoesWhatItsCodeSays() {
        EventBus.getDefault().register(this);
        try {
            WeiBoActivity ok = answer(0);
            assertTrue(ok.isFinishing());
            assertTrue(forwards.get(0).isSuccess());
        } finally {
            // Unregistering in finally keeps the bus from holding this test instance if an
            // assertion fails.
            EventBus.getDefault().unregister(this);
        }
        assertTrue(answer(1).isFinishing());
        assertEquals("取消微博分享", ShadowToast.getTextOfLatestToast());
        assertTrue(answer(2).isFinishing());
        assertEquals("微博分享不成功", ShadowToast.getTextOfLatestToast());
        // Only the first answer ran while the test was registered, so exactly one event was
        // recorded.
        assertEquals(1, forwards.size());
    }
}
