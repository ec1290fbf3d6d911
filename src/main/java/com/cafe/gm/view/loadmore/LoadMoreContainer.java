package com.cafe.gm.view.loadmore;

/**
 * A list or grid that asks its LoadMoreHandler for the next page when the user reaches its end
 * (or taps its footer), and shows the load state in that footer.
 */
public interface LoadMoreContainer {

    void setLoadMoreHandler(LoadMoreHandler handler);

    /** The requested page has arrived (or failed): the footer offers the next load again. */
    void finishLoading();

    /**
     * With true the footer tells that there is nothing more. It only changes what the footer
     * shows: whether a further load is sent is the handler's decision.
     */
    void setNoMoreData(boolean noMoreData);
}
