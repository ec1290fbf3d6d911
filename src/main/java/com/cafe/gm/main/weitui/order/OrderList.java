/*
 * Shows orders in a five-tab pager fed by OrderListPagerAdapter. A PagerSlidingTabStrip is bound
 * to the pager at the end of initViewPager, which onCreate calls after the layout is set.
 */
package com.cafe.gm.main.weitui.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import com.cafe.gm.R;
import com.cafe.gm.app.App;
import com.cafe.gm.base.BaseActivity;
import com.cafe.gm.view.viewpagerindicator.PagerSlidingTabStrip;

//订单列表
public class OrderList extends BaseActivity{

    private ViewPager viewPager;
    private OrderListPagerAdapter pagerAdapter;

    private PagerSlidingTabStrip tabStrip;

    /**
     * Built once when the class loads, from App's string resources, so App.getInstance() must
     * already be usable by then; the order is pending payment, processing, completed, closed, all.
     */
    static final String[] TAB_TITLES = new String[] {
                                                        App.getInstance().getString(R.string.order_pending_payment),
                                                        App.getInstance().getString(R.string.order_processing),
                                                        App.getInstance().getString(R.string.order_completed),
                                                        App.getInstance().getString(R.string.order_closed),
                                                        App.getInstance().getString(R.string.order_all)
                                                    };


    private void initViewPager() {

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new OrderListPagerAdapter(this,getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.viewpager_tab);
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);


        int width = wm.getDefaultDisplay().getWidth();
        // A nineteenth of the display width, narrower than the width / 7 used by the two-tab
        // pagers; e.g. 1080 px gives 56 px.
        int padding = width / 19;
        tabStrip.setTabIndicatorPadding(padding);
        tabStrip.setViewPager(viewPager);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewpager);
        setHeaderTitle(R.string.header_order);
        // Must follow setContentView, since it looks up the pager and the strip in that layout.
        initViewPager();
    }

}
