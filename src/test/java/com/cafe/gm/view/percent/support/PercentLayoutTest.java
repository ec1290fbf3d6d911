/*
 * Checks that both percent layouts size and place children from percentage attributes. Each child
 * is built from an attribute set with a fixed height, a width percent and a top-margin percent.
 * Each parent is then measured and laid out at exactly 400×200, and the children's pixel widths
 * and offsets are compared.
 */
package com.cafe.gm.view.percent.support;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cafe.gm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PercentLayoutTest {

    /**
     * The layout params come from the parent's own generateLayoutParams, so each layout type reads
     * the percent attributes into its own params class.
     */
    private static View child(Activity activity, ViewGroup parent, String width, String marginTop) {
        View view = new View(activity);
        // No layout_width is given, so the width comes only from the percent. The final assertion
        // expects the stored width to be 0 again after layout.
        view.setLayoutParams(parent.generateLayoutParams(Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_height, "10px")
                .addAttribute(R.attr.layout_widthPercent, width)
                .addAttribute(R.attr.layout_marginTopPercent, marginTop)
                .build()));
        parent.addView(view);
        return view;
    }

    @Test
    public void childrenTakeTheirPercentOfTheParent() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PercentLinearLayout row = new PercentLinearLayout(activity, null);
        View quarter = child(activity, row, "25%", "10%");
        View rest = child(activity, row, "75%", "0%");
        PercentRelativeLayout box = new PercentRelativeLayout(activity);
        View half = child(activity, box, "50%", "5%");
        for (ViewGroup layout : new ViewGroup[] {row, box}) {
            layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            layout.layout(0, 0, 400, 200);
        }
        // A width of 25% of 400 gives 100. The top margin of 10% gives 20, which is 10% of the
        // parent's height of 200, not of its width.
        assertEquals(100, quarter.getWidth());
        assertEquals(20, quarter.getTop());
        assertEquals(300, rest.getWidth());
        // The linear row places the second child after the first, so its left edge is the
        // quarter's width of 100.
        assertEquals(100, rest.getLeft());
        // In the relative layout, 50% of 400 gives 200, and 5% of the height of 200 gives a top of
        // 10.
        assertEquals(200, half.getWidth());
        assertEquals(10, half.getTop());
        // after layout the children's own sizes are back, for the next measure
        assertEquals(0, quarter.getLayoutParams().width);
    }
}
