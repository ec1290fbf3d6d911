/*
 * Hosts a two-page guide pager: GuidePagerAdapter supplies the pages, and a PagerSlidingTabStrip
 * is bound to the pager last, after the adapter is set and the indicator padding is worked out
 * from the screen width.
 */
package com.cafe.gm.main.weitui.guide;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import com.cafe.gm.R;
import com.cafe.gm.base.BaseActivity;
import com.cafe.gm.view.viewpagerindicator.PagerSlidingTabStrip;

/**
 * 微推返利介绍
 *
 */
public class GuideMain extends BaseActivity {

    /**
     * 微推返利介绍，联系我们
     */
    private ViewPager viewPager;
    private GuidePagerAdapter pagerAdapter;

    private PagerSlidingTabStrip tabStrip;

    static final String[] TAB_TITLES = new String[] { "微推返利", "联系我们" };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewpager);
        setHeaderTitle(R.string.header_weitui_guide);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new GuidePagerAdapter(this,getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.viewpager_tab);
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();
        // A seventh of the display width, e.g. 1080 px gives 1080 / 7 = 154 px of indicator
        // padding, because integer division drops the remainder.
        int padding = width / 7;
        tabStrip.setTabIndicatorPadding(padding);
        // Bound after setAdapter so the strip can read the adapter's pages.
        tabStrip.setViewPager(viewPager);
    }

}
