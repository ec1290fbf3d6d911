/*
 * Robolectric test of MeInfoActivity. On open, the screen refreshes the logged-in user from the
 * stub server, which Frames.runUntil waits for while it drives the looper and clock. It then shows
 * a seven-row menu. Each row either opens its screen with a fixed intent action or, for rows 3 and
 * 4, starts nothing and shows the toast_function_unopened toast.
 */
package com.cafe.gm.main.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.cafe.gm.app.App;
import com.cafe.gm.main.weitui.WeiTuiStrategyActivity;
import com.cafe.gm.main.weitui.caifu.WealthMain;
import com.cafe.gm.main.weitui.caifu.jifen.CaiFuJiFen;
import com.cafe.gm.main.weitui.earnings.FrdIncomeList;
import com.cafe.gm.main.weitui.order.OrderList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeInfoActivityTest {

    @Test
    public void rowsRefreshTheUserAndOpenTheirScreens() {
        TestSupport.server();
        TestSupport.loginTestUser();
        MeInfoActivity activity = Robolectric.buildActivity(MeInfoActivity.class).setup().get();
        // The avatar from the server record shows the fetch has been stored; the real name and
        // ukey come from the same record.
        Frames.runUntil(() -> "http://www.app-server.example:9001/img/avatar.png".equals(App.getInstance().getUserInfo().getAvatar()));
        assertEquals("张三", App.getInstance().getUserInfo().getRealname());
        assertEquals("k1001", App.getInstance().getUserInfo().getUkey());

        ListView list = (ListView) activity.findViewById(R.id.me_info_listview);
        // Row 6 is checked in full: its title string and the resource its icon was created from.
        assertEquals(7, list.getAdapter().getCount());
        View row = list.getAdapter().getView(6, null, list);
        assertEquals(activity.getString(R.string.me_title_weitui_lifen), ((TextView) row.findViewById(R.id.me_info_item_title)).getText().toString());
        assertEquals(R.drawable.icon_weitui_lifen, shadowOf(((ImageView) row.findViewById(R.id.me_info_item_icon)).getDrawable()).getCreatedFromResId());

        // Parallel arrays indexed by row position; a null target means the row must start nothing
        // and toast toast_function_unopened, as rows 3 and 4 do.
        Class<?>[] targets = {OrderList.class, FrdIncomeList.class, WeiTuiStrategyActivity.class, null, null, WealthMain.class, CaiFuJiFen.class};
        String[] actions = {"ACTION_MyOrder", "ACTION_Income", "ACTION_UserGuide", null, null, "ACTION_MyWealth", "ACTION_CaiFuJiFen"};
        for (int i = 0; i < targets.length; i++) {
            // Resetting toasts for each row stops a toast from an earlier row from satisfying this
            // row's check.
            ShadowToast.reset();
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            // getNextStartedActivity consumes the recorded intent, so each row sees only its own
            // start.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (targets[i] == null) {
                assertEquals(null, next);
                assertEquals(activity.getString(R.string.toast_function_unopened), ShadowToast.getTextOfLatestToast());
            } else {
                assertEquals(targets[i].getName(), next.getComponent().getClassName());
                assertEquals(actions[i], next.getAction());
            }
        }
    }
}
