/*
 * Creates each guide page on demand and passes it everything through its arguments bundle. Pages
 * that the pager recreates, for example after rotation, get back the same image, last-page flag
 * and next intent.
 */
package com.cafe.gm.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/** One image page per drawable; the last page's button opens next (MainActivity when null). */
public class WelcomPagerAdapter extends FragmentPagerAdapter {
    private final int[] imageResIds;
    private final Intent next;

    public WelcomPagerAdapter(FragmentManager fm, int[] imageResIds, Intent next) {
        super(fm);
        this.imageResIds = imageResIds;
        this.next = next;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putInt(GuidePageFragment.ARG_IMAGE, imageResIds[position]);
        // Only the final index is marked last. With three images, position 2 gets true and
        // positions 0 and 1 get false. With one image, its only page is last.
        args.putBoolean(GuidePageFragment.ARG_LAST, position == imageResIds.length - 1);
        // next may be null. The page then reads null back and falls back to MainActivity.
        args.putParcelable(GuidePageFragment.ARG_NEXT, next);
        GuidePageFragment page = new GuidePageFragment();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return imageResIds.length;
    }
}
