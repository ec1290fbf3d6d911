/*
 * Shows withdrawal records in four swipeable pages, submitted, in process, completed and expired,
 * under a sliding tab strip. The pager gets a WithdrawPagerAdapter before the strip is attached to
 * it, and the indicator padding is scaled to the display width.
 */
package com.cafe.gm.main.weitui.caifu;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import com.cafe.gm.R;
import com.cafe.gm.base.BaseActivity;
import com.cafe.gm.view.viewpagerindicator.PagerSlidingTabStrip;

public class WithdrawList extends BaseActivity {
	/**
	 * Tab titles in order: submitted, in process, completed, expired.
	 */
	static final String[] tabTitles = { "已提交", "处理中", "已完成", "已失效" };

	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private WithdrawPagerAdapter pagerAdapter;

	public void initView() {
		viewPager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new WithdrawPagerAdapter(this,
		        getSupportFragmentManager());

		viewPager.setAdapter(pagerAdapter);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabStrip);

		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);

		int width = wm.getDefaultDisplay().getWidth();

		// Padding is one fifteenth of the display width, e.g. 1080 px gives 72 px; integer
		// division drops any remainder.
		tabStrip.setTabIndicatorPadding(width / 15);
		// The pager's adapter is set above, so the strip attaches to a pager that already has its
		// pages.
		tabStrip.setViewPager(viewPager);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw_list);
		setHeaderTitle(R.string.withdrawlist);
		initView();
	}
}
