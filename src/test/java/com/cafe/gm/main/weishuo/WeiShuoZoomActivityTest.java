/*
 * Tests the picture zoom screen, which loads the picUrl extra into a PhotoView. open() builds the
 * URL on the stub server's host after logging in the test user. A loaded picture closes the screen
 * on a single tap. A path the server does not serve ends in the load-failed toast.
 */
package com.cafe.gm.main.weishuo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.cafe.gm.main.me.Frames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import uk.co.senab.photoview.PhotoView;

@RunWith(RobolectricTestRunner.class)
public class WeiShuoZoomActivityTest {

    private WeiShuoZoomActivity open(String path) {
        TestSupport.server();
        TestSupport.loginTestUser();
        Intent intent = new Intent().putExtra("picUrl", "http://www.app-server.example:9001" + path);
        return Robolectric.buildActivity(WeiShuoZoomActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePictureAndATapCloses() {
        WeiShuoZoomActivity activity = open("/img/avatar.png");
        PhotoView photo = (PhotoView) activity.findViewById(R.id.iv_photo);
        // A tap is only checked once the drawable is set, so the loaded picture is what receives
        // it.
        Frames.runUntil(() -> photo.getDrawable() != null);
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart and sharing the down time t, form one short
        // tap gesture.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Frames.runUntil(activity::isFinishing);
    }

    @Test
    public void aFailedLoadToasts() {
        WeiShuoZoomActivity activity = open("/missing/picture.png");
        // The failed load is reported asynchronously, so frames run until a toast appears.
        Frames.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.image_load_failed), ShadowToast.getTextOfLatestToast());
    }
}
