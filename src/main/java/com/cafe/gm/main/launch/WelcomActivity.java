/*
 * Shows three welcome images as swipeable pages through a WelcomPagerAdapter. Opening the screen
 * sets ApiUrls.isFirstLaunch to false, and onDestroy empties the shared disk bitmap cache.
 */
package com.cafe.gm.main.launch;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.cafe.gm.R;
import com.cafe.gm.adapter.WelcomPagerAdapter;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.util.DiskBitmapCache;

/**
 * 引导页
 */
public class WelcomActivity extends FragmentActivity {

    /**
     * viewPage适配器
     */
    private WelcomPagerAdapter adapter;

    /**
     * 引导页图片数组
     */
    private int imageResIds[] = new int[]{
            R.drawable.welcom_1,
            R.drawable.welcom_2,
            R.drawable.welcom_3};

    /**
     * ViewPage对象
     */
    private ViewPager viewPager;

    /**
     * 初始化ViewPage
     */
    private void initViewPager() {
        adapter = new WelcomPagerAdapter(getSupportFragmentManager(), imageResIds, null);
        viewPager = (ViewPager) findViewById(R.id.viewpager_start);
        // Keeps one page alive on each side of the current one.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the guide layout, which provides the viewpager_start pager.
        setContentView(R.layout.activity_guid);
        // The flag is set to false before the pager is built, so it is already false while the
        // pages are created.
        ApiUrls.isFirstLaunch = false;
        initViewPager();
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        DiskBitmapCache.getInstance().clearCache();

    }

}
