/*
 * Exercises the friends' income list: the first page of ten rows, a further load up to the total,
 * a pull that resets the list to one page, and the empty state when the server has no rows.
 * pullDown fakes a downward drag by sending down, move and up events from y 10 to y 400 at one x.
 */
package com.cafe.gm.main.weitui.earnings;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FrdIncomeListTest {

	private static void pullDown(View list) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	@Test
	public void friendsIncomePagesAndRefreshes() {
		TestSupport.server();
		TestSupport.loginTestUser();
		FrdIncomeList a = Robolectric.setupActivity(FrdIncomeList.class);
		// Ten rows make one page, and the loading indicator must be hidden once that page has
		// arrived.
		TestSupport.waitUntil(() -> a.incomeList.size() == 10);
		assertEquals(View.GONE, a.findViewById(R.id.ll_loading_indicator).getVisibility());
		a.onLoadMore();
		// totalCount > 10 keeps the condition from holding trivially when the server has only one
		// page.
		TestSupport.waitUntil(() -> a.incomeList.size() == a.totalCount && a.totalCount > 10);
		// Scrolls to the top before the pull, so the gesture starts at the head of the list.
		a.listView.setSelection(0);
		TestSupport.waitUntil(() -> a.listView.getFirstVisiblePosition() == 0);
		pullDown(a.listView);
		// Getting back to ten rows shows that the refresh replaced the list with page one instead
		// of adding to it.
		TestSupport.waitUntil(() -> a.incomeList.size() == 10);
	}

	@Test
	public void noIncomeShowsTheEmptyState() {
		StubServer server = TestSupport.server();
		TestSupport.loginTestUser();
		JsonArray rows = server.db.getAsJsonArray("friend_income");
		// Swaps in an empty array for the friend_income table. The finally block puts the original
		// rows back, so later tests see the seeded data.
		server.db.add("friend_income", new JsonArray());
		try {
			FrdIncomeList a = Robolectric.setupActivity(FrdIncomeList.class);
			TestSupport.waitUntil(() -> a.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
			assertEquals(0, a.incomeList.size());
		} finally {
			server.db.add("friend_income", rows);
		}
	}
}
