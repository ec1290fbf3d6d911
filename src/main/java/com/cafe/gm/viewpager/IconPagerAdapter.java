package com.cafe.gm.viewpager;

public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    /**
     * Page count; indices passed to getIconResId run from 0 to getCount() - 1.
     */
    int getCount();
}
