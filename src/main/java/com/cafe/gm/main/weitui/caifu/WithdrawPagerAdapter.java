/*
 * getItem builds a new status page, and the tab count comes from tabTitles.
 */
package com.cafe.gm.main.weitui.caifu;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * One page per withdrawal status, titled by WithdrawList.tabTitles; page i shows status i + 1.
 */
class WithdrawPagerAdapter extends FragmentPagerAdapter {

	WithdrawPagerAdapter(Context context, FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Position 0 shows status 1 and position 3 shows status 4.
		return WithdrawStatusFragment.newInstance(position + 1);
	}

	@Override
	public int getCount() {
		// Adding a title adds a page, so titles and statuses must stay in the same order.
		return WithdrawList.tabTitles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return WithdrawList.tabTitles[position];
	}
}
