package com.cafe.gm.view.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cafe.gm.R;

/**
 * Wraps the GridViewWithHeaderAndFooter declared as its only child. When a scroll stops at the end
 * of the grid, or the footer is tapped, it asks its handler for more, once at a time until
 * finishLoading or setNoMoreData.
 */
public class LoadMoreGridViewContainer extends FrameLayout implements LoadMoreContainer {

    private GridViewWithHeaderAndFooter gridView;
    private TextView footer;
    private LoadMoreHandler handler;
    private boolean loading;
    private boolean noMoreData;
    private boolean atEnd;

    public LoadMoreGridViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        gridView = (GridViewWithHeaderAndFooter) getChildAt(0);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && atEnd) {
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
            }
        });
    }

    /** Adds the footer row that shows the load state; tapping it loads more. */
    public void useDefaultFooter() {
        if (footer != null) {
            return;
        }
        footer = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.load_more_footer, gridView, false);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        gridView.addFooterView(footer);
        showState();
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
        // Nothing to continue before the first page has arrived.
        if (loading || handler == null || gridView.getAdapter() == null) {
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
