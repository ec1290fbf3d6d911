/*
 * Walks the product grid through one long scenario: the sort label and first page, loading page 2
 * by swiping, resorting from the popup, a pull refresh, searching through ProductSeek's result,
 * and opening a product. open logs in user 1001 and waits for productAdapter before any test reads
 * the grid. Each step waits on productTitles, so the steps rely on the seeded products: 4 on page
 * one, 6 after page two, and one match for 耳机.
 */
package com.cafe.gm.main.weitui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.cafe.gm.app.App;
import com.cafe.gm.bean.response.me.ResponseLoginListBean;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WeiTuiProductListTest {
    private WeiTuiProductList activity;

    @Before
    public void open() {
        TestSupport.server();
        ResponseLoginListBean user = new ResponseLoginListBean();
        user.setUid("1001");
        user.setUkey("k1001");
        user.setLogin(true);
        App.getInstance().setLoginInfo(user);
        activity = Robolectric.setupActivity(WeiTuiProductList.class);
        TestSupport.waitUntil(() -> activity.productAdapter != null);
    }

    @Test
    public void listsSortsPagesRefreshesSearchesAndOpensProducts() {
        // the filter answer fills the sort labels, then the first page fills the grid
        assertEquals("默认排序", ((TextView) activity.findViewById(R.id.product_filter_label)).getText().toString());
        assertEquals(4, activity.productTitles.size());
        // Cell 2 of page one is 雨伞, with its price prefixed by ￥ and its commission by 佣金￥.
        View cell = activity.productGrid.getAdapter().getView(2, null, activity.productGrid);
        assertEquals("雨伞", ((TextView) cell.findViewById(R.id.product_item_title)).getText().toString());
        assertEquals("￥29", ((TextView) cell.findViewById(R.id.product_item_price)).getText().toString());
        assertEquals("佣金￥3", ((TextView) cell.findViewById(R.id.product_item_commission)).getText().toString());

        // swiping to the end loads page 2
        long t = SystemClock.uptimeMillis();
        View grid = activity.productGrid;
        // Drags upward from y 400 to y 0 in steps of 20, each move 20 ms after the last (t + 400 -
        // y), then lifts at 2000 ms to scroll to the end of the grid.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 380; y >= 0; y -= 20) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 400 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, 0, 0));
        // Page 2 adds two titles, making 6, with 保温杯 last.
        TestSupport.waitUntil(() -> activity.productTitles.size() == 6);
        assertEquals("保温杯", activity.productTitles.get(5));

        // a sort choice from the popup reloads the first page sorted by it
        activity.findViewById(R.id.product_filter_layout).performClick();
        // The sort popup is taken as the application's latest popup window, and position 1 in its
        // list is 价格.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView().findViewById(R.id.spiner_list)).performItemClick(null, 1, 1);
        TestSupport.waitUntil(() -> "蓝牙耳机".equals(activity.productTitles.get(0)));
        assertEquals("价格", ((TextView) activity.findViewById(R.id.product_filter_label)).getText().toString());
        // Resorting replaces the list with a single first page of 4.
        assertEquals(4, activity.productTitles.size());

        // pulling refreshes from the server's current products
        JsonObject added = StubServer.get().db.getAsJsonArray("products").get(0).getAsJsonObject().deepCopy();
        added.addProperty("id", "7");
        added.addProperty("title", "新品");
        added.addProperty("price", "999");
        StubServer.get().db.getAsJsonArray("products").add(added);
        try {
            TestSupport.noPullAnimation(activity.refreshLayout);
            activity.refreshLayout.autoRefresh();
            // The new product appears first after the refresh, so the refresh reloads from the
            // server rather than reusing loaded pages.
            TestSupport.waitUntil(() -> "新品".equals(activity.productTitles.get(0)));
        } finally {
            StubServer.get().db.getAsJsonArray("products").remove(added);
        }

        // the header button asks ProductSeek for a key, which filters the list
        activity.mTitleHeaderBar.getRightViewContainer().performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ProductSeek.class.getName(), started.intent.getComponent().getClassName());
        // Delivers the result ProductSeek returns, code 100 with searchkey 耳机, to the activity.
        shadowOf(activity).receiveResult(started.intent, 100, new Intent().putExtra("searchkey", "耳机"));
        TestSupport.waitUntil(() -> activity.productTitles.size() == 1);
        assertEquals("蓝牙耳机", activity.productTitles.get(0));
        // The search key also becomes the header title.
        assertEquals("耳机", activity.mTitleHeaderBar.getTitleTextView().getText().toString());

        // a product opens ProductInfo with the extras it reads
        activity.productGrid.performItemClick(null, 2, 0);
        // The started intent carries the title, pId, the copy and order URLs built from the
        // product and user ids, and the product's two SKUs as a serializable list.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductInfo.class.getName(), intent.getComponent().getClassName());
        assertEquals("蓝牙耳机", intent.getStringExtra("title"));
        assertEquals("2", intent.getStringExtra("pId"));
        assertTrue(intent.getStringExtra("copyurl").contains("p=2&u=1001"));
        assertTrue(intent.getStringExtra("orderurl").contains("/order?p=2"));
        assertEquals(2, ((java.util.List<?>) intent.getSerializableExtra("product_sku_list")).size());
    }
}
