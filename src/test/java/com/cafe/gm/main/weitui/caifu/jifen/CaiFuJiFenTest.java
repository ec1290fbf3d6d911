/*
 * Drives the points screen under Robolectric, using the test server and a logged-in user, and
 * checks that the rows of the "all" tab split into the "get" and "out" tabs. Each tab click has to
 * come before its listOf call, because the fragment for a tab is looked up by its tag only after
 * that tab is shown.
 */
package com.cafe.gm.main.weitui.caifu.jifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;

import com.cafe.gm.R;
import com.cafe.gm.TestSupport;
import com.cafe.gm.bean.response.weitui.ResponseWeiTuiJiFenListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaiFuJiFenTest {

	private static ListAdapter listOf(CaiFuJiFen a, String tag) {
		// Polls until the fragment with this tag exists and its wealthList has an adapter, since
		// both appear asynchronously. Only then is the adapter read.
		TestSupport.waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null
		        && ((android.widget.ListView) a.getSupportFragmentManager().findFragmentByTag(tag).getView()
		                .findViewById(R.id.wealthList)).getAdapter() != null);
		return ((android.widget.ListView) a.getSupportFragmentManager().findFragmentByTag(tag).getView()
		        .findViewById(R.id.wealthList)).getAdapter();
	}

	@Test
	public void tabsListAllGotAndSpentPoints() {
		TestSupport.server();
		TestSupport.loginTestUser();
		CaiFuJiFen a = Robolectric.setupActivity(CaiFuJiFen.class);
		int all = listOf(a, "all").getCount();
		a.findViewById(R.id.jifenTabGet).performClick();
		ListAdapter got = listOf(a, "get");
		a.findViewById(R.id.jifenTabOut).performClick();
		ListAdapter spent = listOf(a, "out");
		assertTrue(got.getCount() > 0 && spent.getCount() > 0);
		// The counts must add up: for example, 7 rows in "all" must be 4 gained plus 3 spent.
		// Gained rows start with "+" and spent rows with "-".
		assertEquals(all, got.getCount() + spent.getCount());
		for (int i = 0; i < got.getCount(); i++) {
			assertTrue(((ResponseWeiTuiJiFenListBean) got.getItem(i)).getIntegral().startsWith("+"));
		}
		for (int i = 0; i < spent.getCount(); i++) {
			assertTrue(((ResponseWeiTuiJiFenListBean) spent.getItem(i)).getIntegral().startsWith("-"));
		}
		assertTrue(a.findViewById(R.id.jifenTabOut).isSelected());
	}
}
