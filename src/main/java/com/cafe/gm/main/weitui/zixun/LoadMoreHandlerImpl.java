package com.cafe.gm.main.weitui.zixun;

import com.cafe.gm.view.loadmore.LoadMoreContainer;
import com.cafe.gm.view.loadmore.LoadMoreHandler;

/**
 * The end of the list: asks for the page after the last one shown, while there is one and no
 * other load runs.
 */
class LoadMoreHandlerImpl implements LoadMoreHandler {
    private final WeiTuiPoplistActivity activity;

    LoadMoreHandlerImpl(WeiTuiPoplistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        if (!activity.hasMoreData) {
            loadMoreContainer.setNoMoreData(true);
            return;
        }
        if (activity.isRefreshing || !activity.canLoadMore) {
            loadMoreContainer.finishLoading();
            return;
        }
        activity.canLoadMore = false;
        activity.popRequest.setPage(String.valueOf(activity.page + 1));
        activity.requestPopList(activity, activity.popRequest, activity.page + 1, false, true);
    }
}
