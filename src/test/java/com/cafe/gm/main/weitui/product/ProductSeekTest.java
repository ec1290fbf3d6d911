/*
 * Follows one search-screen session. Stored history is listed newest first. A typed key finishes
 * the screen with result code 100 and the key, and the key is kept across a restart. Clearing
 * empties the list and hides the clear button, and an empty input also finishes with code 100 and
 * an empty key. row reads the string at a position in the history list's adapter.
 */
package com.cafe.gm.main.weitui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.cafe.gm.R;
import com.cafe.gm.app.App;
import com.cafe.gm.bean.common.SearchHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProductSeekTest {

    private static String row(ProductSeek activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.histroy_list);
        return (String) list.getAdapter().getItem(position);
    }

    @Test
    public void showsHistoryNewestFirstSearchesKeepsTheKeyClearsAndCancels() {
        SearchHistory history = new SearchHistory();
        // Keys are stored oldest first and the list shows them reversed, so 耳机 comes first.
        history.setKeys(new ArrayList<String>(Arrays.asList("杯子", "耳机")));
        App.getInstance().setSearchHistory(history);
        ActivityController<ProductSeek> controller = Robolectric.buildActivity(ProductSeek.class).setup();
        ProductSeek activity = controller.get();
        assertEquals("耳机", row(activity, 0));

        // a typed key is returned and kept, still there after a restart
        ((EditText) activity.findViewById(R.id.search_input)).setText("台灯");
        ((EditText) activity.findViewById(R.id.search_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(activity.isFinishing());
        assertEquals(100, shadowOf(activity).getResultCode());
        assertEquals("台灯", shadowOf(activity).getResultIntent().getStringExtra("searchkey"));
        // Destroys the first screen before the in-memory history is dropped.
        controller.pause().stop().destroy();
        App.getInstance().setSearchHistory(null); // as after a restart: only the stored keys are left
        ProductSeek next = Robolectric.setupActivity(ProductSeek.class);
        // With only the stored keys left, 台灯 now leads and 耳机 follows, so the search was added to
        // the stored history.
        assertEquals("台灯", row(next, 0));
        assertEquals("耳机", row(next, 1));

        // clear empties the history
        View clear = next.findViewById(R.id.search_clear_history);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        // Clearing leaves zero rows and hides the clear button itself.
        assertEquals(0, ((ListView) next.findViewById(R.id.histroy_list)).getAdapter().getCount());
        assertEquals(View.GONE, clear.getVisibility());

        // an empty key cancels
        next.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(next.isFinishing());
        assertEquals(100, shadowOf(next).getResultCode());
        // An empty input still returns 100, with an empty string as the key rather than a missing
        // extra.
        assertEquals("", shadowOf(next).getResultIntent().getStringExtra("searchkey"));
    }
}
