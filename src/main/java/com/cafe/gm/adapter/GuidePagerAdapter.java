package com.cafe.gm.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentManager;

/** The guide's pages: the same image pages as the welcome screen. */
public class GuidePagerAdapter extends WelcomPagerAdapter {
    public GuidePagerAdapter(FragmentManager fm, int[] imageResIds, Intent next) {
        super(fm, imageResIds, next);
    }
}
