/*
 * Pages the product grid of WeiTuiProductList. A pull-down reloads the list through
 * requestProductList with the current category and sort. Reaching the end bumps pageIndex and
 * sends the next page as a load-more. ProductRequestCallback later clears isRefreshing and, on a
 * failed load-more, rolls pageIndex back.
 */
package com.cafe.gm.main.weitui.product;

import android.content.Context;
import android.view.View;

import com.cafe.gm.view.loadmore.LoadMoreContainer;
import com.cafe.gm.view.loadmore.LoadMoreHandler;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 产品列表的下拉刷新（重载第一页）与滚到底加载下一页
 */
class ProductPageHandler implements PtrHandler, LoadMoreHandler {

    private final WeiTuiProductList activity;
    private final Context context;

    ProductPageHandler(WeiTuiProductList activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests the activity's product grid, not the content view the frame passes in, so a pull
        // starts only when the grid is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.productGrid, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Set before the request so the callback's finish() knows to close the refresh header.
        activity.isRefreshing = true;
        activity.requestProductList(context, activity.productRequest, activity.categoryFilter,
                activity.sortField, activity.sortOrder);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        if (!activity.hasMoreData) {
            loadMoreContainer.setNoMoreData(true);
            return;
        }
        // Raised before sending; ProductRequestCallback.onFailure lowers it again on a failed
        // load-more, so the same page is asked for next time.
        activity.pageIndex++;
        activity.productRequest.setPage(String.valueOf(activity.pageIndex));
        activity.sendProductRequest(context, activity.productRequest, true, false);
    }
}
