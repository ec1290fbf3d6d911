package com.cafe.gm.main.weitui.activite;

import com.cafe.gm.view.loadmore.LoadMoreContainer;
import com.cafe.gm.view.loadmore.LoadMoreHandler;

/**
 * The end of the list: asks for the page after the last one shown, while there is one.
 */
class LoadMoreHandlerImpl implements LoadMoreHandler {
    private final YingxiaoList activity;

    LoadMoreHandlerImpl(YingxiaoList activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        if (!activity.hasMorePages) {
            loadMoreContainer.setNoMoreData(true);
            return;
        }
        activity.request.setPage(String.valueOf(activity.pageNo + 1));
        activity.loadList(activity, activity.request, 0, false, true);
    }
}
