/*
 * Builds each page from ReportMain.tabTitles, so the array sets both the number of pages and their
 * titles.
 */
package com.cafe.gm.main.weitui.data;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The report pages: date, month and product, titled by ReportMain.tabTitles.
 */
class ReportPagerAdapter extends FragmentPagerAdapter {

    ReportPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The title at this position becomes the page's content, which keeps each page and its tab
        // in step.
        return ReportFragment.newInstance(ReportMain.tabTitles[position]);
    }

    @Override
    public int getCount() {
        // Adding a title to ReportMain.tabTitles adds a page with no change here.
        return ReportMain.tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ReportMain.tabTitles[position];
    }
}
