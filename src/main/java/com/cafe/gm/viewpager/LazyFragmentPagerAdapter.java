package com.cafe.gm.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages of fragments, each made only when its page first becomes the current one (a plain
 * FragmentPagerAdapter also makes the neighbours). A made page is kept: leaving the pager's range
 * detaches it, coming back attaches it again.
 */
public abstract class LazyFragmentPagerAdapter extends PagerAdapter {
	private final FragmentManager mFragmentManager;
	private FragmentTransaction mCurTransaction;

	/** What the pager holds for a page: its fragment, null until the page is first shown. */
	private static class Page {
		Fragment fragment;
	}

	public LazyFragmentPagerAdapter(FragmentManager fm) {
		mFragmentManager = fm;
	}

	/** The fragment of the page at position; called once, when the page is first shown. */
	protected abstract Fragment getItem(ViewGroup container, int position);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Page page = new Page();
		page.fragment = mFragmentManager.findFragmentByTag(tag(container, position));
		if (page.fragment != null) {
			transaction().attach(page.fragment);
		}
		return page;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		Page page = (Page) object;
		if (page != null && page.fragment == null) {
			page.fragment = getItem(container, position);
			transaction().add(container.getId(), page.fragment, tag(container, position));
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Fragment fragment = ((Page) object).fragment;
		if (fragment != null) {
			transaction().detach(fragment);
		}
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (mCurTransaction != null) {
			mCurTransaction.commitAllowingStateLoss();
			mCurTransaction = null;
			mFragmentManager.executePendingTransactions();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		Fragment fragment = ((Page) object).fragment;
		return fragment != null && fragment.getView() == view;
	}

	private FragmentTransaction transaction() {
		if (mCurTransaction == null) {
			mCurTransaction = mFragmentManager.beginTransaction();
		}
		return mCurTransaction;
	}

	private static String tag(ViewGroup container, int position) {
		return "lazy:" + container.getId() + ":" + position;
	}
}
