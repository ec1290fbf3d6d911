/*
 * Tests the wealth screens against the stub server's balances, wealth_orders and withdrawal data.
 * The test user is logged in with its withdraw password flag cleared before each test. WealthMain
 * shows the name and balance and opens the other screens. WithdrawOrderList pages, refreshes and
 * hands an order to Withdraw. Withdraw first asks to set a withdraw password, then has the server
 * check it and move the money. WithdrawList filters withdrawals by status per tab. Share confirms
 * in a dialog and toasts.
 */
package com.cafe.gm.main.weitui.caifu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.cafe.gm.app.App;
import com.cafe.gm.bean.response.weitui.ResponseWithdrawListBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WealthScreensTest {
	/**
	 * Set in setUp from TestSupport.server(), so every test reads and edits that server's db.
	 */
	private StubServer server;

	@Before
	public void setUp() {
		server = TestSupport.server();
		TestSupport.loginTestUser();
		// An empty withdrawpass is what the withdraw tests rely on to find the set-password dialog
		// open after setup.
		App.getInstance().getUserInfo().setWithdrawpass("");
	}

	private String balance() {
		// Reads user 1001's balance live, so the asserts follow whatever the server currently
		// holds.
		return server.db.getAsJsonObject("balances").get("1001").getAsString();
	}

	@Test
	public void wealthMainShowsBalancesAndOpensRows() {
		WealthMain a = Robolectric.setupActivity(WealthMain.class);
		// Waits for the server answer by watching the sub-balance text become non-empty.
		TestSupport.waitUntil(() -> a.subBalanceText.getText().length() > 0);
		assertEquals("测试用户(138****0001)", ((android.widget.TextView) a.findViewById(R.id.nameText)).getText().toString());
		assertEquals("\uffe5" + balance(), a.balanceText.getText().toString());
		a.findViewById(R.id.thirdLayout).performClick();
		Intent share = shadowOf(a).getNextStartedActivity();
		assertEquals(Share.class.getName(), share.getComponent().getClassName());
		// The current balance is handed to Share as a string extra.
		assertEquals(balance(), share.getStringExtra("balance"));
		a.findViewById(R.id.firstLayout).performClick();
		assertEquals(WithdrawOrderList.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.secondLayout).performClick();
		assertEquals(WithdrawList.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.fourthLayout).performClick();
		assertEquals(com.cafe.gm.main.me.secure.BindAlipay.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// OrderCloseEvent reloads the balances from the server
		String before = balance();
		// Changing the server value lets the wait below prove the screen reloaded rather than
		// keeping the old text. The old value is restored in finally.
		server.db.getAsJsonObject("balances").addProperty("1001", "1.00");
		try {
			de.greenrobot.event.EventBus.getDefault().post(new com.cafe.gm.bean.event.OrderCloseEvent());
			TestSupport.waitUntil(() -> "\uffe51.00".equals(a.balanceText.getText().toString()));
		} finally {
			server.db.getAsJsonObject("balances").addProperty("1001", before);
		}
	}

	@Test
	public void withdrawOrderListPagesRefreshesAndOpensWithdraw() {
		WithdrawOrderList a = Robolectric.setupActivity(WithdrawOrderList.class);
		// Waits for the first page of ten and for a count above ten, so a second page exists.
		TestSupport.waitUntil(() -> a.orderList.size() == Math.min(a.count, 10) && a.count > 10);
		a.onLoadMore();
		// The second load brings the list to twenty or to the total, whichever is less; with a
		// count of 23 it waits for 20.
		TestSupport.waitUntil(() -> a.orderList.size() == Math.min(a.count, 20));
		// Scrolling to the top first makes the downward drag below a pull-to-refresh rather than a
		// scroll.
		a.listView.setSelection(0);
		TestSupport.waitUntil(() -> a.listView.getFirstVisiblePosition() == 0);
		long t = SystemClock.uptimeMillis();
		a.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		a.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
		a.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
		// The refresh replaces the list with page one again.
		TestSupport.waitUntil(() -> a.orderList.size() == 10);
		a.onLoadMore();
		TestSupport.waitUntil(() -> a.orderList.size() > 10);
		a.adapter.getView(0, null, a.listView).performClick();
		// Withdraw is started for a result, with the order's id and amount as extras.
		Intent withdraw = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(a.orderList.get(0).orderid, withdraw.getStringExtra("orderid"));
		assertEquals(a.orderList.get(0).money, withdraw.getStringExtra("money"));
		// Returning RESULT_OK makes the list reload to its first page of ten.
		shadowOf(a).receiveResult(withdraw, Activity.RESULT_OK, null);
		TestSupport.waitUntil(() -> a.orderList.size() == 10);
	}

	@Test
	public void withdrawSetsPasswordThenWithdrawsTheOrder() {
		JsonObject order = null;
		// Keeps the last order whose status is canwithdraw, so the seeded data must hold at least
		// one.
		for (JsonElement e : server.db.getAsJsonArray("wealth_orders")) {
			if (e.getAsJsonObject().get("status").getAsString().equals("canwithdraw")) {
				order = e.getAsJsonObject();
			}
		}
		String money = order.get("money").getAsString();
		java.math.BigDecimal before = new java.math.BigDecimal(balance());
		Intent intent = new Intent().putExtra("money", money).putExtra("orderid", order.get("orderid").getAsString());
		Withdraw a = Robolectric.buildActivity(Withdraw.class, intent).setup().get();

		// The set-password dialog is open after setup because withdrawpass was cleared. Both of
		// its fields get the same new password.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.accountEdit)).setText("654321");
		((EditText) dialog.findViewById(R.id.nameEdit)).setText("654321");
		dialog.findViewById(R.id.confirmButton).performClick();
		TestSupport.waitUntil(() -> !dialog.isShowing());
		// The flag becomes 1 once the server accepts the new password.
		assertEquals("1", App.getInstance().getUserInfo().getWithdrawpass());

		a.accountEdit.setText("new@example.com");
		a.nameEdit.setText("李四");
		a.passwordEdit.setText("000000");
		a.submitButton.performClick();
		// The server refuses the wrong password with its own message, and the screen stays open.
		TestSupport.waitUntil(() -> "提现密码错误".equals(ShadowToast.getTextOfLatestToast()));

		a.passwordEdit.setText("654321");
		a.submitButton.performClick();
		TestSupport.waitUntil(a::isFinishing);
		assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// The amounts are compared as BigDecimal, so the subtraction is exact: the balance drops
		// by the order's money.
		assertEquals(before.subtract(new java.math.BigDecimal(money)), new java.math.BigDecimal(balance()));
		// order is the JsonObject held in the server's array, so its status change is visible
		// here.
		assertEquals("withdrawn", order.get("status").getAsString());
		// The Alipay account typed on the form is saved to the local user info.
		assertEquals("new@example.com", App.getInstance().getUserInfo().getAlipay());
	}

	@Test
	public void withdrawPasswordCancelClosesTheScreen() {
		Withdraw a = Robolectric.buildActivity(Withdraw.class, new Intent().putExtra("money", "1.00")).setup().get();
		// Closing the password dialog finishes Withdraw, and this needs no orderid extra.
		ShadowAlertDialog.getLatestDialog().findViewById(R.id.closeButton).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void withdrawListTabsListWithdrawalsByStatus() {
		WithdrawList a = Robolectric.setupActivity(WithdrawList.class);
		ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tabStrip)).getChildAt(0);
		for (int i = 0; i < 4; i++) {
			tabs.getChildAt(i).performClick();
			// Each tab's fragment is looked up by the tag form android:switcher:<pager
			// id>:<position>.
			String tag = "android:switcher:" + R.id.pager + ":" + i;
			// The tab's fragment is created and filled after the tap, so the test waits until it
			// exists and its list has an adapter.
			TestSupport.waitUntil(() -> {
				Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
				return f != null && ((WithdrawStatusFragment) f).listView.getAdapter() != null;
			});
			ListAdapter list = ((WithdrawStatusFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).listView.getAdapter();
			assertTrue(list.getCount() > 0);
			for (int j = 0; j < list.getCount(); j++) {
				// Every row's status text must equal the tab title at the same index; for example,
				// tab 0 lists only rows whose status is tabTitles[0].
				assertEquals(WithdrawList.tabTitles[i], ((ResponseWithdrawListBean) list.getItem(j)).getStatustext());
			}
		}
	}

	@Test
	public void shareConfirmsThenPostsAndCloses() {
		Share a = Robolectric.buildActivity(Share.class, new Intent().putExtra("balance", "5.00")).setup().get();
		a.findViewById(R.id.toWithdrawButton).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitUntil(a::isFinishing);
		// The toast repeats the balance extra after the currency sign.
		assertEquals("已分享 \uffe55.00", ShadowToast.getTextOfLatestToast());
	}
}
