package com.cafe.gm.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the lazy tabs: with a LazyFragmentPagerAdapter only the pages shown are built.
 */
public class LazyViewPager extends ViewPager {
	public LazyViewPager(Context context) {
		super(context);
	}

	public LazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
