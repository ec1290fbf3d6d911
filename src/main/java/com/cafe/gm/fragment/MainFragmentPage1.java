/*
 * Hosts three lazily created tabs, each a feed fragment from FragmentUtils.getDouFragment for one
 * kind of article list. The pager and its tab indicator are wired in onActivityCreated, after
 * onCreateView has inflated the layout that holds them, and the tab pages go through the child
 * fragment manager.
 */
package com.cafe.gm.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cafe.gm.BaseFragment;
import com.cafe.gm.R;
import com.cafe.gm.util.FragmentUtils;
import com.cafe.gm.viewpager.LazyFragmentPagerAdapter;
import com.cafe.gm.viewpager.LazyViewPager;
import com.cafe.gm.viewpager.TabPageIndicator;

public class MainFragmentPage1 extends BaseFragment {
	private View mView;
	private TabPageIndicator mIndicator;
	private LazyViewPager mViewPager;
	private LazyFragmentPagerAdapter mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.main_tab1, container, false);
		return mView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mIndicator = (TabPageIndicator) mView.findViewById(R.id.gm_indicator);
		mViewPager = (LazyViewPager) mView.findViewById(R.id.gm_pager);
		mAdapter = new TabAdapter(getChildFragmentManager());
		mViewPager.setAdapter(mAdapter);
		mIndicator.setViewPager(mViewPager, 0);
	}

	public class TabAdapter extends LazyFragmentPagerAdapter {
		public String[] TITLES = new String[] { "最近帖子", "近期热门", "随机穿越" };

		public TabAdapter(FragmentManager fm) {
			super(fm);
		}

		public CharSequence getPageTitle(int position) {
			// The modulo keeps any position inside TITLES; with getCount returning 3, only
			// positions 0 to 2 occur.
			return TITLES[position % TITLES.length];
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

		@Override
		protected Fragment getItem(ViewGroup container, int position) {
			String type = null;
			// Positions 0, 1 and 2 map to the types new, pop and rand, which become the URL's type
			// parameter. getCount keeps every position within these three cases.
			switch (position) {
			case 0:
				type = "new";
				break;
			case 1:
				type = "pop";
				break;
			case 2:
				type = "rand";
				break;
			}
			return FragmentUtils.getDouFragment(mContext, "http://www.feed.example:9001/api/v1/article.json?type="+type, type);
		}


	}

}
