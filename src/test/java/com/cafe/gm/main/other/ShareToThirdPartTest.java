/*
 * Checks that the share-target grid shows seven targets and that tapping one sets result code 100,
 * puts an int type extra on the result and finishes the screen.
 */
package com.cafe.gm.main.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import com.cafe.gm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ShareToThirdPartTest {

    @Test
    public void aTappedTargetReturnsResult100WithItsType() {
        ShareToThirdPart grid = Robolectric.setupActivity(ShareToThirdPart.class);
        GridView view = (GridView) grid.findViewById(R.id.grid_view);
        assertEquals(7, view.getAdapter().getCount());
        // The click is at position 1 with no view, and the result carries type 2 for this
        // position.
        view.performItemClick(null, 1, 1);
        ShadowActivity shadow = shadowOf(grid);
        assertEquals(100, shadow.getResultCode());
        assertEquals(2, shadow.getResultIntent().getIntExtra("type", 0));
        assertTrue(grid.isFinishing());
    }
}
