package com.cafe.gm.view.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cafe.gm.R;

/**
 * Wraps the ListView declared as its only child. When a scroll stops at the end of the list, or
 * the footer is tapped, it asks its handler for more, once at a time until finishLoading or
 * setNoMoreData.
 */
public class LoadMoreListViewContainer extends FrameLayout implements LoadMoreContainer {

    private ListView listView;
    private TextView footer;
    private LoadMoreHandler handler;
    private boolean loading;
    private boolean noMoreData;
    private boolean atEnd;

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) getChildAt(0);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && atEnd) {
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
            }
        });
    }

    /** Adds the footer that shows the load state; tapping it loads more. */
    public void useDefaultFooter() {
        if (footer != null) {
            return;
        }
        footer = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.load_more_footer, listView, false);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        listView.addFooterView(footer, null, false);
        showState();
    }

    /** Sets the container up with its default footer. */
    public void init() {
        useDefaultFooter();
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        this.handler = handler;
    }

    @Override
    public void finishLoading() {
        loading = false;
        showState();
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        loading = false;
        showState();
    }

    private void loadMore() {
        // Nothing to continue before the first page has rows.
        boolean hasRows = listView.getCount() > listView.getHeaderViewsCount() + listView.getFooterViewsCount();
        if (loading || handler == null || !hasRows) {
            return;
        }
        loading = true;
        showState();
        handler.onLoadMore(this);
    }

    private void showState() {
        if (footer != null) {
            footer.setText(loading ? R.string.load_more_loading
                    : noMoreData ? R.string.load_more_no_more : R.string.load_more_click);
        }
    }
}
