/*
 * Takes the server's answer to one product page and writes it into seven parallel lists on
 * WeiTuiProductList, which must stay the same length because each index is one product. Every
 * outcome ends in finish(), which dismisses the progress dialog, stops the load-more footer and
 * closes the refresh header if a refresh was running.
 */
package com.cafe.gm.main.weitui.product;

import android.content.Context;
import android.widget.Toast;

import com.cafe.gm.adapter.ProductListAdapter;
import com.cafe.gm.base.BaseCallback;
import com.cafe.gm.bean.response.weitui.ResponseProductBean;
import com.cafe.gm.bean.response.weitui.ResponseProductListBean;
import com.cafe.gm.util.JsonUtil;

/**
 * 一页产品的回答：新排序或刷新时换掉整张表，加载更多时接在后面；空页表示没有更多
 */
class ProductRequestCallback extends BaseCallback {

    private final WeiTuiProductList activity;
    private final boolean isLoadMore;
    private final boolean isSort;
    private final Context context;

    ProductRequestCallback(WeiTuiProductList activity, boolean isLoadMore, boolean isSort, Context context) {
        this.activity = activity;
        this.isLoadMore = isLoadMore;
        this.isSort = isSort;
        this.context = context;
    }

    @Override
    public void onSuccess(Object obj) {
        ResponseProductBean response = JsonUtil.fromJson((String) obj, ResponseProductBean.class);
        // A failed parse, a result other than "1" or missing data all go to onFailure, with an
        // empty message when nothing parsed; on a load-more this also undoes the page increment.
        if (response == null || !"1".equals(response.getResult()) || response.getData() == null) {
            onFailure(response == null ? "" : response.getMsg());
            return;
        }
        if (!isLoadMore) {
            activity.productImages.clear();
            activity.productTitles.clear();
            activity.productPrices.clear();
            activity.productCommissions.clear();
            activity.productLinks.clear();
            activity.productOrderUrls.clear();
            activity.productSkuLists.clear();
        }
        for (ResponseProductListBean product : response.getData()) {
            activity.productImages.add(product.getThumb());
            activity.productTitles.add(product.getTitle());
            activity.productPrices.add(product.getSemjg());
            activity.productCommissions.add(product.getSemfc());
            activity.productLinks.add(product.getCopyurl());
            activity.productOrderUrls.add(product.getOrderurl());
            activity.productSkuLists.add(product.getSku());
        }
        // Any non-empty page counts as having more: a page of 3 items still allows another
        // load-more, and only a later empty page stops paging.
        activity.hasMoreData = !response.getData().isEmpty();
        // The adapter is built once over the same list objects, which are only cleared and
        // refilled, so later pages need just notifyDataSetChanged.
        if (activity.productAdapter == null) {
            activity.productAdapter = new ProductListAdapter(context, activity.productImages, activity.productTitles,
                    activity.productPrices, activity.productCommissions);
            activity.productGrid.setAdapter(activity.productAdapter);
        } else {
            activity.productAdapter.notifyDataSetChanged();
        }
        if (isSort) {
            // After a new sort the grid jumps back to the first row.
            activity.productGrid.setSelection(0);
        }
        finish();
        // Runs after finish() has called finishLoading, leaving the footer in its no-more state
        // when the page was empty.
        activity.loadMoreContainer.setNoMoreData(!activity.hasMoreData);
    }

    @Override
    public void onFailure(String s) {
        if (isLoadMore) {
            // Undoes the increment made in ProductPageHandler.onLoadMore, so the failed page is
            // requested again.
            activity.pageIndex--;
        }
        finish();
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }

    private void finish() {
        activity.dialogFragment.dismiss();
        activity.loadMoreContainer.finishLoading();
        if (activity.isRefreshing) {
            activity.isRefreshing = false;
            activity.refreshLayout.refreshComplete();
        }
    }
}
