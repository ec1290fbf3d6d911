package com.cafe.gm.view.loadmore;

/** Asked for the next page by a LoadMoreContainer. */
public interface LoadMoreHandler {

    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
