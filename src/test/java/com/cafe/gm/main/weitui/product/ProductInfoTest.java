/*
 * Checks the product detail screen: its SKU list text, the order button opening the web view
 * screen with the order URL, and the share button. A logged-in user gets the share dialog, and a
 * guest gets the visitor dialog instead. open builds the screen with the extras the product list
 * puts, after storing either user 1001 or a user with empty uid and key who is not logged in.
 */
package com.cafe.gm.main.weitui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.cafe.gm.app.App;
import com.cafe.gm.bean.response.me.ResponseLoginListBean;
import com.cafe.gm.bean.response.weitui.ResponseProductSkuBean;
import com.cafe.gm.main.other.CommWebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ProductInfoTest {

    /** Opens the screen with the extras the product list puts, for a logged-in user or a guest. */
    private static ProductInfo open(boolean login) {
        // Replaces the stored user on every call, so the second open in the test runs as a guest.
        TestSupport.server();
        ResponseLoginListBean user = new ResponseLoginListBean();
        user.setUid(login ? "1001" : "");
        user.setUkey(login ? "k1001" : "");
        user.setLogin(login);
        App.getInstance().setLoginInfo(user);
        ResponseProductSkuBean sku = new ResponseProductSkuBean();
        sku.setName("台灯 标准款");
        sku.setJg("89");
        sku.setFc("12");
        ArrayList<ResponseProductSkuBean> skus = new ArrayList<ResponseProductSkuBean>();
        skus.add(sku);
        String host = "http://www.app-server.example:9001";
        // copyurl and orderurl differ here, so the test can tell that the order button passes
        // orderurl under the copyurl key.
        Intent intent = new Intent(App.getInstance(), ProductInfo.class).putExtra("title", "台灯")
                .putExtra("img_url", host + "/img/product4.png").putExtra("copyurl", host + "/product?p=4&u=1001")
                .putExtra("orderurl", host + "/order?p=4&u=1001").putExtra("pId", "4").putExtra("ShareTypeId", "0")
                .putExtra("product_sku_list", skus);
        return Robolectric.buildActivity(ProductInfo.class, intent).setup().get();
    }

    @Test
    public void showsSkuPagerOpensOrderPageAndSharesOrAsksAGuestToLogIn() {
        ProductInfo activity = open(true);
        ListView skuList = (ListView) activity.findViewById(R.id.product_page_sku);
        // A SKU line joins the name, 售价￥ with the price, and 佣金￥ with the commission, separated by
        // two spaces.
        assertEquals("台灯 标准款  售价￥89  佣金￥12", skuList.getAdapter().getItem(0));

        activity.findViewById(R.id.product_info_detailbtn).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommWebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://www.app-server.example:9001/order?p=4&u=1001", intent.getStringExtra("copyurl"));
        assertEquals("台灯", intent.getStringExtra("title"));

        activity.findViewById(R.id.product_info_sharebtn).performClick();
        TestSupport.waitUntil(() -> activity.shareToThirdPartFragment.isAdded());

        // The guest's share click must add the visitor dialog, with isMyWebView true in its
        // arguments.
        ProductInfo guest = open(false);
        guest.findViewById(R.id.product_info_sharebtn).performClick();
        TestSupport.waitUntil(() -> guest.visitorDialogFragment.isAdded());
        assertTrue(guest.visitorDialogFragment.getArguments().getBoolean("isMyWebView"));
    }
}
