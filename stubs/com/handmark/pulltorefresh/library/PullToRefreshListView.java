/*
 * Small working replacement for handmark's PullToRefreshListView (not the real library), usable
 * from XML. The ListView's first row is the refresh header (so adapter items start at position 1);
 * it is empty except while refreshing, and a refresh scrolls the list back to it. The
 * OnLastItemVisibleListener is called (posted to the main thread) each time the last row comes
 * into view while the list holds adapter items.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

    private TextView header;
    private OnLastItemVisibleListener lastItemListener;
    private AbsListView.OnScrollListener scrollListener;
    private boolean lastVisible;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context);
        header = new TextView(context);
        header.setText("正在刷新…");
        header.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        header.setPadding(0, pad, 0, pad);
        header.setVisibility(View.GONE);
        FrameLayout holder = new FrameLayout(context);
        holder.addView(header);
        list.addHeaderView(holder, null, false);
        list.setOnScrollListener(this);
        return list;
    }

    @Override
    protected boolean isReadyForPull() {
        ListView list = getRefreshableView();
        // The empty header may be skipped, so the first item at its place counts as the top too.
        return list.getChildCount() == 0 || list.getFirstVisiblePosition() <= list.getHeaderViewsCount()
                && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    @Override
    protected void showHeader(boolean show) {
        header.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            getRefreshableView().setSelection(0);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        lastItemListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        ListView list = (ListView) view;
        boolean hasItems = list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount();
        boolean atEnd = hasItems && visible > 0 && first + visible >= total;
        if (atEnd && !lastVisible && lastItemListener != null) {
            post(new Runnable() {
                public void run() {
                    lastItemListener.onLastItemVisible();
                }
            });
        }
        lastVisible = atEnd;
        if (scrollListener != null) {
            scrollListener.onScroll(view, first, visible, total);
        }
    }
}
