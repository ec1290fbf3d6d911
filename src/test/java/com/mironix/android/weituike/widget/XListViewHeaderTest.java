/*
 * Drives XListView's pull header by touch. A 200 px downward drag shows the arrow with one hint,
 * and releasing starts a refresh that shows the progress view, hides the arrow and changes the
 * hint. stopRefresh restores the arrow and hides the progress view, with a third hint.
 */
package com.mironix.android.weituike.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cafe.gm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XListViewHeaderTest {

    @Test
    public void pullShowsArrowAndHintRefreshShowsProgressThenArrowAgain() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        XListView list = new XListView(activity);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b"}));
        activity.setContentView(list);
        // Position 0 of the list's adapter is the header view, so the arrow, progress and hint
        // views are looked up inside it.
        View header = list.getAdapter().getView(0, null, list);
        View arrow = header.findViewById(R.id.raw_0x7f0b02cc);
        View progress = header.findViewById(R.id.raw_0x7f0b02cd);
        TextView hint = (TextView) header.findViewById(R.id.raw_0x7f0b02ca);

        long t = SystemClock.uptimeMillis();
        // Every event shares the down time t, so the three form one gesture. The move goes from y
        // 10 to 210, a 200 px pull.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 210, 0));
        assertEquals(View.VISIBLE, arrow.getVisibility());
        assertEquals(activity.getString(R.string.raw_0x7f080004), hint.getText().toString());
        // Lifting at the pulled position is what starts the refresh.
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 210, 0));
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, arrow.getVisibility());
        assertEquals(activity.getString(R.string.raw_0x7f080002), hint.getText().toString());

        // stopRefresh ends the refresh directly, with no further touch.
        list.stopRefresh();
        assertEquals(View.VISIBLE, arrow.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(activity.getString(R.string.raw_0x7f080003), hint.getText().toString());
    }
}
