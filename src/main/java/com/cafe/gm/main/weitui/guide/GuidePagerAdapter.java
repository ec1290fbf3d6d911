/*
 * Builds one GuideFragment per entry of GuideMain.TAB_TITLES and uses that entry both as the
 * page's content and as its tab title.
 */
package com.cafe.gm.main.weitui.guide;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The guide pages, titled by GuideMain.TAB_TITLES.
 */
class GuidePagerAdapter extends FragmentPagerAdapter {

    GuidePagerAdapter(Context context, FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return GuideFragment.newInstance(GuideMain.TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        // The page count comes from the array itself, so positions 0 to length-1 always index it.
        return GuideMain.TAB_TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return GuideMain.TAB_TITLES[position];
    }
}
