/*
 * Tests the order screens in the order a user reaches them: the order list's five state tabs, the
 * details screen opened from a row, and route info opened from the details. login runs before each
 * test, starting the server and storing user 1001 with key k1001 as logged in. The details test
 * starts its screen with the orderid and orderstate extras that the list test expects the list to
 * send.
 */
package com.cafe.gm.main.weitui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.cafe.gm.app.App;
import com.cafe.gm.bean.event.OrderCloseEvent;
import com.cafe.gm.bean.response.me.ResponseLoginListBean;
import com.cafe.gm.bean.response.weitui.ResponseOrderListBean;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

    @Before
    public void login() {
        TestSupport.server();
        ResponseLoginListBean user = new ResponseLoginListBean();
        user.setUid("1001");
        user.setUkey("k1001");
        user.setLogin(true);
        App.getInstance().setLoginInfo(user);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Finds the fragment of the page the pager is currently showing, by the switcher tag built
     * from the pager's id and current position, and returns that fragment's list.
     */
    private static ListView shownList(OrderList activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        OrderStateFragment page = (OrderStateFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
        return page.orderList;
    }

    @Test
    public void tabsListTheUsersOrdersByStateAndAnOrderOpensItsDetails() {
        OrderList activity = Robolectric.setupActivity(OrderList.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // There are five state tabs, the first titled 待付款. The seeded orders give 1, 2 and 5 rows
        // on tabs 0, 1 and 4.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("待付款", pager.getAdapter().getPageTitle(0));
        TestSupport.waitUntil(() -> shownList(activity).getCount() == 1);
        assertEquals("D1", ((ResponseOrderListBean) shownList(activity).getItemAtPosition(0)).getOrderNum());

        // Each tab loads its own rows asynchronously, so the test waits for the count after each
        // switch.
        pager.setCurrentItem(1);
        TestSupport.waitUntil(() -> shownList(activity).getCount() == 2);
        pager.setCurrentItem(4);
        TestSupport.waitUntil(() -> shownList(activity).getCount() == 5);

        // Clicking position 1 on the fifth tab opens the details for order D2, with state "2",
        // both passed as string extras.
        shownList(activity).performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetails.class.getName(), intent.getComponent().getClassName());
        assertEquals("D2", intent.getStringExtra("orderid"));
        assertEquals("2", intent.getStringExtra("orderstate"));
    }

    @Test
    public void detailsFillTheOrderOpenRouteInfoAndCloseOnEvent() {
        // The same extras the list sends for D2.
        Intent start = new Intent(App.getInstance(), OrderDetails.class).putExtra("orderid", "D2").putExtra("orderstate", "2");
        OrderDetails activity = Robolectric.buildActivity(OrderDetails.class, start).setup().get();
        // Waits for the order number, then checks the other fields. The commission is shown with a
        // ￥ prefix.
        TestSupport.waitUntil(() -> "D2".equals(text(activity, R.id.orderNumber)));
        assertEquals("蓝牙耳机", text(activity, R.id.productTitle));
        assertEquals("处理中", text(activity, R.id.orderState));
        assertEquals("SF1001", text(activity, R.id.orderTrackingNumber));
        assertEquals("李四", text(activity, R.id.orderReceiver));
        assertEquals("￥30", text(activity, R.id.orderEstimateCommission));

        // Tapping the status row opens route info with this order's company code and tracking
        // number.
        activity.findViewById(R.id.orderStatusLayout).performClick();
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(RouteInfo.class.getName(), route.getComponent().getClassName());
        assertEquals("shunfeng", route.getStringExtra("company_code"));
        assertEquals("SF1001", route.getStringExtra("company_number"));

        // isFinishing is checked straight after the post with no looper idle, so the screen must
        // handle the event during the post.
        EventBus.getDefault().post(new OrderCloseEvent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void routeInfoShowsTheProductAndLoadsTheTrackingPage() {
        Intent start = new Intent(App.getInstance(), RouteInfo.class).putExtra("title", "蓝牙耳机")
                .putExtra("route_price", "199").putExtra("route_commission", "30")
                .putExtra("route_image", "http://www.app-server.example:9001/img/product2.png")
                .putExtra("company_code", "shunfeng").putExtra("company_number", "SF1001");
        RouteInfo activity = Robolectric.buildActivity(RouteInfo.class, start).setup().get();
        assertEquals("蓝牙耳机", text(activity, R.id.route_product_title));
        // Price and commission get the 售价￥ and 佣金￥ labels in front of the amounts.
        assertEquals("售价￥199", text(activity, R.id.route_product_price));
        assertEquals("佣金￥30", text(activity, R.id.productCommission));
        // The tracking page URL must end with the type and postid query built from the company
        // code and number.
        String url = shadowOf((WebView) activity.findViewById(R.id.expressWebView)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("type=shunfeng&postid=SF1001"));
    }
}
