/*
 * Applies one page of strategy articles to the activity's six parallel lists: ids, dates, titles,
 * images, summaries and links. These lists must stay the same length, because one list position
 * indexes all of them. The page number is captured from the request at construction, so later
 * changes to the request do not affect this answer. Success and failure both run finish.
 */
package com.cafe.gm.main.weitui;

import android.content.Context;

import com.cafe.gm.adapter.ItemListAdapter;
import com.cafe.gm.base.BaseCallback;
import com.cafe.gm.bean.response.ResponseStrategyBean;
import com.cafe.gm.bean.response.ResponseStrategyListBean;
import com.cafe.gm.util.JsonUtil;
import com.cafe.gm.util.ToastUtils;

/**
 * Answer to one page of strategy articles. Page 1 replaces the rows, a later page is appended.
 * resetView closes the pull-to-refresh header; a short page (or hasMore false) ends the paging.
 */
class ResponseCallback extends BaseCallback {
    private final WeiTuiStrategyActivity activity;
    private final boolean resetView;
    private final boolean hasMore;
    private final Context context;
    /** The page this answer is for, as requested. */
    private final int page;

    ResponseCallback(WeiTuiStrategyActivity activity, boolean resetView, boolean hasMore, Context context) {
        this.activity = activity;
        this.resetView = resetView;
        this.hasMore = hasMore;
        this.context = context;
        // parseInt throws NumberFormatException unless the request's page is a decimal number, so
        // setPage must already hold one when the callback is built.
        this.page = Integer.parseInt(activity.request.getPage());
    }

    @Override
    public void onSuccess(Object obj) {
        ResponseStrategyBean bean = JsonUtil.fromJson((String) obj, ResponseStrategyBean.class);
        // A null bean, a result other than "1" or missing data all go to onFailure, with an empty
        // message when there is no bean at all.
        if (bean == null || !"1".equals(bean.getResult()) || bean.getData() == null) {
            onFailure(bean == null ? "" : bean.getMsg());
            return;
        }
        finish();
        activity.response = bean;
        // Page 1 clears all six lists together so that they keep equal lengths and matching
        // positions.
        if (page == 1) {
            activity.ids.clear();
            activity.dates.clear();
            activity.titles.clear();
            activity.images.clear();
            activity.summaries.clear();
            activity.links.clear();
        }
        for (ResponseStrategyListBean item : bean.getData()) {
            activity.ids.add(item.getId());
            activity.dates.add(item.getTime());
            activity.titles.add(item.getTitle());
            activity.images.add(item.getThumb());
            activity.summaries.add(item.getDesc());
            activity.links.add(item.getUrl());
        }
        // pageNo records the last page applied; the load-more handler asks for pageNo + 1 next.
        activity.pageNo = page;
        // The adapter is built once over the same list objects, so later pages only need
        // notifyDataSetChanged to show the added rows.
        if (activity.adapter == null) {
            activity.adapter = new ItemListAdapter(context, activity.images, activity.titles, activity.summaries, activity.dates);
            activity.listView.setAdapter(activity.adapter);
            activity.listView.setOnItemClickListener(activity.itemClickListener);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        // Paging continues only if hasMore was passed true and the page held at least 10 rows. For
        // example, 10 rows keeps paging on, while 7 rows ends it.
        activity.hasMorePages = hasMore && bean.getData().size() >= 10;
        activity.loadMoreContainer.setNoMoreData(!activity.hasMorePages);
    }

    @Override
    public void onFailure(String s) {
        finish();
        // pageNo and hasMorePages are left unchanged on failure, so the next load-more asks for
        // the same page again.
        activity.loadMoreContainer.finishLoading();
        ToastUtils.show(s);
    }

    private void finish() {
        if (activity.dialogFragment.isAdded()) {
            activity.dialogFragment.dismiss();
        }
        if (resetView) {
            activity.refreshLayout.refreshComplete();
        }
    }
}
