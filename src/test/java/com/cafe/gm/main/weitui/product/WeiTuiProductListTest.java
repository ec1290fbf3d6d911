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

    /** The title shown in grid cell {@code position} (the header row takes positions 0 and 1). */
    private String cellTitle(int position) {
        View cell = activity.productGrid.getAdapter().getView(position, null, activity.productGrid);
        return ((TextView) cell.findViewById(R.id.product_item_title)).getText().toString();
    }

    @Test
    public void filterFillsSortLabelsThenFirstPage() {
        assertEquals("默认排序", ((TextView) activity.findViewById(R.id.product_filter_label)).getText().toString());
        assertEquals(4, activity.productTitles.size());
        assertEquals("雨伞", cellTitle(2));
        View cell = activity.productGrid.getAdapter().getView(2, null, activity.productGrid);
        assertEquals("￥29", ((TextView) cell.findViewById(R.id.product_item_price)).getText().toString());
        assertEquals("佣金￥3", ((TextView) cell.findViewById(R.id.product_item_commission)).getText().toString());
    }

    @Test
    public void sortChoiceFromPopupReloadsSortedByIt() {
        activity.findViewById(R.id.product_filter_layout).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = (ListView) popup.getContentView().findViewById(R.id.spiner_list);
        list.performItemClick(null, 1, 1);
        TestSupport.waitUntil(() -> "蓝牙耳机".equals(activity.productTitles.get(0)));
        assertEquals("价格", ((TextView) activity.findViewById(R.id.product_filter_label)).getText().toString());
        assertEquals("充电宝", cellTitle(3));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        long t = SystemClock.uptimeMillis();
        View grid = activity.productGrid;
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 380; y >= 0; y -= 20) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 400 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, 0, 0));
        TestSupport.waitUntil(() -> activity.productTitles.size() == 6);
        assertEquals(2, activity.pageIndex);
        assertEquals("保温杯", activity.productTitles.get(5));
    }

    @Test
    public void pullRefreshesFromTheServer() {
        JsonObject added = StubServer.get().db.getAsJsonArray("products").get(0).getAsJsonObject().deepCopy();
        added.addProperty("id", "7");
        added.addProperty("title", "新品");
        StubServer.get().db.getAsJsonArray("products").add(added);
        try {
            // Robolectric's clock stands still while the looper idles: let the header move at once.
            activity.refreshLayout.setDurationToClose(0);
            activity.refreshLayout.setDurationToCloseHeader(0);
            activity.refreshLayout.autoRefresh();
            TestSupport.waitUntil(() -> "新品".equals(activity.productTitles.get(0)));
        } finally {
            StubServer.get().db.getAsJsonArray("products").remove(added);
        }
    }

    @Test
    public void headerButtonSearchesAndTheKeyFilters() {
        activity.mTitleHeaderBar.getRightViewContainer().performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ProductSeek.class.getName(), started.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(started.intent, 100, new Intent().putExtra("searchkey", "耳机"));
        TestSupport.waitUntil(() -> activity.productTitles.size() == 1);
        assertEquals("蓝牙耳机", activity.productTitles.get(0));
        assertEquals("耳机", activity.mTitleHeaderBar.getTitleTextView().getText().toString());
    }

    @Test
    public void productOpensProductInfoWithItsExtras() {
        activity.productGrid.performItemClick(null, 2, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductInfo.class.getName(), intent.getComponent().getClassName());
        assertEquals("雨伞", intent.getStringExtra("title"));
        assertEquals("6", intent.getStringExtra("pId"));
        assertTrue(intent.getStringExtra("copyurl").contains("p=6&u=1001"));
        assertTrue(intent.getStringExtra("orderurl").contains("/order?p=6"));
        assertEquals(2, ((java.util.List<?>) intent.getSerializableExtra("product_sku_list")).size());
    }
}
