/*
 * Pairs each pager position with an order status code and with the tab title at the same index, so
 * OrderList.TAB_TITLES needs at least as many entries as STATES.
 */
package com.cafe.gm.main.weitui.order;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 订单列表的五页，与 OrderList.TAB_TITLES 同序：待付款、处理中、已完成、已关闭、全部
 */
class OrderListPagerAdapter extends FragmentPagerAdapter {

    /** 每页请求的订单状态，"0" 为全部 */
    static final String[] STATES = {"1", "2", "3", "4", "0"};

    OrderListPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 4, for example, builds a fragment that asks for status "0".
        return OrderStateFragment.newInstance(STATES[position]);
    }

    @Override
    public int getCount() {
        return STATES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return OrderList.TAB_TITLES[position];
    }
}
