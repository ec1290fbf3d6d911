/*
 * Checks that the box BarcodeView draws stays inside a bounds rectangle while it is dragged,
 * zoomed from its corner and removed from its top-left corner. Touches go through the parent
 * ImageLayer, and each is followed by a draw onto a 320×470 bitmap, so the assertions read the box
 * after a draw. The test and the SimpleZoomListener share one ZoomState, which holds the zoom and
 * the relative offsets.
 */
package com.mironix.android.weituike.widget.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarcodeViewTest {
    /**
     * The 300×400 bounds sit inside the 320×470 view.
     */
    private final Rect bounds = new Rect(0, 0, 300, 400);
    private BarcodeView barcode;

    private void touch(ImageLayer layer, int action, int x, int y) {
        long t = SystemClock.uptimeMillis();
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        barcode.draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
    }

    /**
     * On failure the message shows the box's coordinates.
     */
    private void assertInside() {
        Rect box = barcode.getInnerRect();
        assertTrue(box.toShortString(), bounds.contains(box));
    }

    @Test
    public void boxStaysInsideItsBoundsMovesZoomsAndCloses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ImageLayer layer = new ImageLayer(activity, null);
        barcode = new BarcodeView(activity, null);
        layer.addView(barcode, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(layer);
        layer.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        layer.layout(0, 0, 320, 470);
        ZoomState state = new ZoomState();
        state.setZoom(1f);
        barcode.loadImages();
        barcode.setZoomState(state);
        barcode.setBoundsRect(bounds);
        SimpleZoomListener listener = new SimpleZoomListener();
        listener.setZoomState(state);
        barcode.setOnTouchListener(listener);
        boolean[] closed = {false};
        barcode.setOnCloseListener(() -> closed[0] = true);

        // A cancel touch is used here only to trigger a draw with no gesture.
        touch(layer, MotionEvent.ACTION_CANCEL, 0, 0);
        assertInside();
        // Offsets of 50 and 60 move the box; it must still lie within the bounds.
        state.setRalativeX(50);
        state.setRalativeY(60);
        touch(layer, MotionEvent.ACTION_CANCEL, 0, 0);
        Rect box = new Rect(barcode.getInnerRect());
        // At zoom 1 the box is 120 px wide.
        assertEquals(120, box.width());

        // the delete icon (24x40) is drawn at its own size, centred on the top-left corner
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        // Half of 24 is 12 and half of 40 is 20, so for a box at left 100 and top 50 the icon is
        // drawn at (88,30).
        barcode.draw(canvas);
        assertTrue(shadowOf(canvas).getDescription().contains(
                " at (" + (box.left - 12) + "," + (box.top - 20) + ") with height=40 and width=24"));

        // a drag in the middle moves the box at half the finger's pace
        touch(layer, MotionEvent.ACTION_DOWN, box.centerX(), box.centerY());
        // The finger moves 40 px right, so the box's left edge is expected to move by 20.
        touch(layer, MotionEvent.ACTION_MOVE, box.centerX() + 40, box.centerY() + 20);
        touch(layer, MotionEvent.ACTION_UP, box.centerX() + 40, box.centerY() + 20);
        assertEquals(box.left + 20, barcode.getInnerRect().left);

        // a drag down from the zoom icon enlarges it, and far right it still stays inside
        box = new Rect(barcode.getInnerRect());
        // The drag starts on the bottom-right corner, where the zoom icon sits.
        touch(layer, MotionEvent.ACTION_DOWN, box.right, box.bottom);
        touch(layer, MotionEvent.ACTION_MOVE, box.right, box.bottom + 30);
        touch(layer, MotionEvent.ACTION_UP, box.right, box.bottom + 30);
        // A 30 px drag down raises the zoom from 1 to 1.5, so the width becomes 120 × 1.5 = 180.
        assertEquals(1.5f, state.getZoom(), 0.001f);
        assertEquals(180, barcode.getInnerRect().width());
        // A relative x of 1000 lies far outside the bounds; after the next draw the box must be
        // back inside them.
        state.setRalativeX(1000);
        touch(layer, MotionEvent.ACTION_CANCEL, 0, 0);
        assertInside();

        // the delete icon removes it and tells the listener
        box = new Rect(barcode.getInnerRect());
        // A touch down on the top-left corner alone is enough: the close listener runs and the
        // view leaves its parent.
        touch(layer, MotionEvent.ACTION_DOWN, box.left, box.top);
        assertTrue(closed[0]);
        assertNull(barcode.getParent());
    }
}
