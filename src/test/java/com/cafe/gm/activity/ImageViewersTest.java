/*
 * Checks the two image viewers. FullScreenActivity sizes its PhotoView from the width and height
 * extras, shows the downloaded bitmap and finishes on a tap. FullWebImageActivity loads the src
 * extra into a WebView with zoom turned on.
 */
package com.cafe.gm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cafe.gm.BaseApplication;
import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.cafe.gm.util.DimensionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.co.senab.photoview.PhotoView;

@RunWith(RobolectricTestRunner.class)
public class ImageViewersTest {
    /**
     * The full-screen test waits for a bitmap 400 px high for this src, matching the h value in
     * its query.
     */
    private static final String SRC = "http://www.feed.example:9001/img/long.png?w=40&h=400";

    private static FullScreenActivity fullScreen(String width, String height) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenActivity.class)
                .putExtra("src", SRC).putExtra("width", width).putExtra("height", height);
        return Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get();
    }

    @Test
    public void fullScreenSizesTallImagesToTheWidthAndClosesOnTap() {
        TestSupport.server();
        int w = BaseApplication.getInstence().scrn.ScrnW_px;
        int screenBox = BaseApplication.getInstence().scrn.ScrnH_px
                - DimensionUtils.getStatusBarHeight(RuntimeEnvironment.getApplication());
        // A 40×40 image is not tall, so its view is given the full screen height less the status
        // bar.
        assertEquals(screenBox, ((PhotoView) fullScreen("40", "40").findViewById(R.id.photoView)).getLayoutParams().height);

        FullScreenActivity activity = fullScreen("40", "400");
        PhotoView photo = (PhotoView) activity.findViewById(R.id.photoView);
        ViewGroup.LayoutParams lp = photo.getLayoutParams();
        assertEquals(w, lp.width);
        // A 40×400 image scaled to the screen width w keeps its ratio; with w = 720 the height is
        // 400·720/40 = 7200.
        assertEquals(400 * w / 40, lp.height);
        // the bitmap the stub server drew for this src (the white placeholder is 8 px wide)
        TestSupport.waitUntil(() -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getHeight() == 400);
        // Calls the tap listener directly at (1, 1); any tap position is expected to finish the
        // activity.
        photo.getOnViewTapListener().onViewTap(photo, 1, 1);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fullWebImageLoadsTheSourceZoomable() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullWebImageActivity.class).putExtra("src", SRC);
        WebView web = (WebView) Robolectric.buildActivity(FullWebImageActivity.class, intent).setup().get()
                .findViewById(R.id.gm_webview);
        // The shadow records the last URL passed to the WebView, so the check is made without any
        // real page load.
        assertEquals(SRC, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().supportZoom());
        assertTrue(web.getSettings().getBuiltInZoomControls());
    }
}
