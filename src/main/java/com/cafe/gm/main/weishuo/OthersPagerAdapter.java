/*
 * Pager adapter that builds one OthersListFragment per title and passes the position as its page.
 * OthersListFragment shows posts for page 0 and incomes for any other page.
 */
package com.cafe.gm.main.weishuo;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * OthersInfo's two pages: the user's posts, then the user's incomes.
 */
public class OthersPagerAdapter extends FragmentPagerAdapter {

    /**
     * Its length is the page count and its entries are the tab labels, so a third title would give
     * a third page showing incomes.
     */
    private final String[] titles;

    public OthersPagerAdapter(Context context, FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return OthersListFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
