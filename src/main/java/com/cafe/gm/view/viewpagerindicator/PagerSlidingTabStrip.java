/*
 * Gives a pager a row of tabs with a sliding underline. setViewPager registers a page-change
 * listener on the pager and fills a LinearLayout, the scroll view's only child, with one
 * equal-width TextView per adapter page. Scroll callbacks store the current position and fraction
 * and trigger a redraw. onDraw reads those two fields to paint the underline between the current
 * tab and the next. Page selection recolours the tabs. Until setViewPager is called there are no
 * tabs and onDraw draws nothing.
 */
package com.cafe.gm.view.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab per page of a ViewPager, titled by the adapter's page titles. Tapping a tab shows its
 * page; the selected tab is coloured and underlined by a line that follows the pager's scroll.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int COLOR_SELECTED = Color.rgb(0x2B, 0xB2, 0x4C);
    private static final int COLOR_NORMAL = Color.rgb(0x66, 0x66, 0x66);

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    /**
     * Pixels trimmed from each end of the underline; zero keeps it as wide as the tab.
     */
    private int indicatorPadding;
    /**
     * Written by the pager's scroll callback and read in onDraw: the page at the left of the
     * visible area, and how far, from 0 up to 1, the pager has moved toward the next page.
     */
    private int currentPosition;
    private float currentOffset;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the strip's width so the zero-width, weight-1 tabs share the
        // whole width instead of collapsing.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the underline is never painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 3 dp in pixels, truncated: density 2.0 gives 6 px, and density 1.5 gives 4 px (4.5 cut
        // down).
        indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(COLOR_SELECTED);
    }

    /** Insets the indicator line by this many pixels from each side of its tab. */
    public void setTabIndicatorPadding(int padding) {
        indicatorPadding = padding;
        invalidate();
    }

    public void setViewPager(final ViewPager pager) {
        // Replaces whatever page-change listener the pager had, since ViewPager keeps only one set
        // through this method.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                currentPosition = position;
                currentOffset = offset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Clears old tabs so a second call rebuilds the row instead of appending to it.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // The pager must already have an adapter, since the tab count and titles come from it.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Starts the underline under the pager's current page, with no scroll fraction carried
        // over from before.
        currentPosition = pager.getCurrentItem();
        currentOffset = 0;
        selectTab(currentPosition);
    }

    private void selectTab(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setSelected(i == selected);
            tab.setTextColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        // Skips drawing before any tabs exist, or when the stored position is beyond the rebuilt
        // row.
        if (count == 0 || currentPosition >= count) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Slides both edges toward the next tab. With the current tab at 0..100, the next at
        // 100..250 and offset 0.4: left = 0 + 0.4 × 100 = 40, right = 100 + 0.4 × 150 = 160.
        if (currentOffset > 0 && currentPosition < count - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        // The bar fills the bottom indicatorHeight pixels of the strip, inset by indicatorPadding
        // at each end.
        canvas.drawRect(left + indicatorPadding, getHeight() - indicatorHeight,
                right - indicatorPadding, getHeight(), indicatorPaint);
    }
}
