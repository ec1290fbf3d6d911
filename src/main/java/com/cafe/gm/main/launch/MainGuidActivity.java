/*
 * Shows three bundled guide images as swipeable pages. onCreate inflates activity_guid,
 * initViewPager binds a GuidePagerAdapter built from imageResIds to the pager, and onDestroy
 * empties the shared disk bitmap cache.
 */
package com.cafe.gm.main.launch;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.cafe.gm.R;
import com.cafe.gm.adapter.GuidePagerAdapter;
import com.cafe.gm.util.DiskBitmapCache;

/**
 * 引导页
 */
public class MainGuidActivity extends FragmentActivity {

    /**
     * viewPage适配器
     */
    private GuidePagerAdapter adapter;

    /**
     * 引导页图片数组
     */
    private int imageResIds[] = new int[]{
            R.drawable.guid1,
            R.drawable.guid2,
            R.drawable.guid3};

    /**
     * ViewPage对象
     */
    private ViewPager viewPager;

    /**
     * 初始化ViewPage
     */
    private void initViewPager() {
        // The adapter gets the fragment manager and the image ids, and its third argument is
        // passed as null.
        adapter = new GuidePagerAdapter(getSupportFragmentManager(), imageResIds,null);
        viewPager = (ViewPager) findViewById(R.id.viewpager_start);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViewPager runs, because that method looks up
        // viewpager_start in it.
        setContentView(R.layout.activity_guid);
        initViewPager();
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Empties the shared DiskBitmapCache singleton only after super.onDestroy() has run.
        DiskBitmapCache.getInstance().clearCache();

    }

}
