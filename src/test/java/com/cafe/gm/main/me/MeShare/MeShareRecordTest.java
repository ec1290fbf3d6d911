/*
 * Robolectric tests of MeShareRecord, the record screen for one shared item. open logs in against
 * the stub server and passes the ten extras the screen reads. The summary fields come from those
 * extras. The history list loads in pages through a footer, and a pull-to-refresh starts it over.
 * The modelids extra decides whether the model box is visible.
 */
package com.cafe.gm.main.me.MeShare;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.cafe.gm.main.me.Frames;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeShareRecordTest {

    private MeShareRecord open(String modelId) {
        TestSupport.server();
        TestSupport.loginTestUser();
        Intent intent = new Intent();
        // Every extra is a string; only modelids differs between the two tests.
        intent.putExtra("titles", "夏季连衣裙").putExtra("thumbs", "").putExtra("lasttimes", "")
                .putExtra("jgs", "3.00").putExtra("fcs", "1.50").putExtra("shares", "5")
                .putExtra("clickss", "10").putExtra("orderss", "2")
                .putExtra("modelids", modelId).putExtra("contentids", "c1");
        return Robolectric.buildActivity(MeShareRecord.class, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSummaryAndLoadsTheHistoryPageByPage() {
        MeShareRecord activity = open("2");
        PtrFrameLayout ptr = (PtrFrameLayout) activity.findViewById(R.id.ptr_layout_list_view_me_record_share);
        TestSupport.noPullAnimation(ptr);
        View root = activity.getWindow().getDecorView();
        assertEquals("夏季连衣裙", text(root, R.id.text_view_me_record_share_title));
        // The join-group price is shown as a full-width yen sign followed by the jgs extra.
        assertEquals("\uffe53.00", text(root, R.id.text_view_me_record_share_join_group));
        assertEquals("10", text(root, R.id.text_view_me_record_share_click_count));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_me_record_share_model).getVisibility());
        ListView list = (ListView) activity.findViewById(R.id.list_view_me_record_share);
        // Counts add 2 for the header and footer entries: the first page brings 4 records, so 6
        // entries.
        Frames.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4 + 2);
        // The last entry is the load more footer; clicking it fetches page two, which adds one
        // record.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        Frames.runUntil(() -> list.getAdapter().getCount() == 5 + 2);
        // Position 5 is the page-two record: header at 0, page one at 1 to 4, and the footer last.
        assertEquals("佣金到账", text(list.getAdapter().getView(5, null, list), R.id.share_record_item_status));

        TextView footer = (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        footer.performClick();
        // The next request returns nothing, so the footer text switches to load_more_no_more.
        Frames.runUntil(() -> footer.getText().toString().equals(activity.getString(R.string.load_more_no_more)));
        // A pull down starts the list over, and the footer offers the next page again.
        Frames.runUntil(() -> !ptr.isRefreshing());
        // The wait above ensures no refresh is running, so autoRefresh starts a new one, which
        // reloads page one back to 4 records plus header and footer.
        ptr.autoRefresh();
        Frames.runUntil(() -> list.getAdapter().getCount() == 4 + 2);
        // The same footer TextView is reset to load_more_click, offering the next page again.
        assertEquals(activity.getString(R.string.load_more_click), footer.getText().toString());
    }

    @Test
    public void modelIdOneHidesTheModelBox() {
        MeShareRecord activity = open("1");
        // A modelids of "1" hides the model box, while the other test's "2" leaves it visible.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_me_record_share_model).getVisibility());
    }
}
