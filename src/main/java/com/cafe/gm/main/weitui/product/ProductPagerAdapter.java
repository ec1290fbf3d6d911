/*
 * Supplies the product detail pages, one ProductPageFragment per entry of ProductInfo.TAB_TITLES,
 * which sets both the page count and each page's title.
 */
package com.cafe.gm.main.weitui.product;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 商品详情的两页，与 ProductInfo.TAB_TITLES 同序：返佣详情（各规格）、推广软文（商品页）
 */
class ProductPagerAdapter extends FragmentPagerAdapter {

    ProductPagerAdapter(ProductInfo activity, FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The position is passed straight through, so fragment order has to match the title order.
        return ProductPageFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return ProductInfo.TAB_TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ProductInfo.TAB_TITLES[position];
    }
}
