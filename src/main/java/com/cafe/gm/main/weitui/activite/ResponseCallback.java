/*
 * Turns one JSON answer from the activity list request into rows for YingxiaoList. The page number
 * is captured when the callback is built, and every good answer fills seven parallel lists kept on
 * the activity. The first good answer creates the list adapter over those same list objects, and
 * later answers change them in place and notify it. Every good answer also sets pageNo,
 * hasMorePages and the load-more footer, while any failure only ends the header and footer states
 * and shows the message.
 */
package com.cafe.gm.main.weitui.activite;

import android.content.Context;

import com.cafe.gm.adapter.ItemListAdapter;
import com.cafe.gm.base.BaseCallback;
import com.cafe.gm.bean.response.weitui.ResponseActiviteBean;
import com.cafe.gm.bean.response.weitui.ResponseActiviteListBean;
import com.cafe.gm.util.JsonUtil;
import com.cafe.gm.util.ToastUtils;

/**
 * Answer to one page of marketing activities. Page 1 replaces the rows, a later page is appended.
 * resetView closes the pull-to-refresh header; a short page (or hasMore false) ends the paging.
 */
class ResponseCallback extends BaseCallback {
    private final YingxiaoList activity;
    private final boolean resetView;
    private final boolean hasMore;
    private final Context context;
    /** The page this answer is for, as requested. */
    private final int page;

    ResponseCallback(YingxiaoList activity, boolean resetView, boolean hasMore, Context context) {
        this.activity = activity;
        this.resetView = resetView;
        this.hasMore = hasMore;
        this.context = context;
        // The page is read now rather than when the answer arrives, so a later change to the
        // request cannot mislabel this answer. It must be numeric text, or Integer.parseInt
        // throws.
        this.page = Integer.parseInt(activity.request.getPage());
    }

    @Override
    public void onSuccess(Object obj) {
        ResponseActiviteBean bean = JsonUtil.fromJson((String) obj, ResponseActiviteBean.class);
        // A missing bean, a result other than "1", or null data all take the failure path; a
        // missing bean has no message, so an empty one is shown.
        if (bean == null || !"1".equals(bean.getResult()) || bean.getData() == null) {
            onFailure(bean == null ? "" : bean.getMsg());
            return;
        }
        finish();
        activity.response = bean;
        // All seven lists are cleared together so index i in each still belongs to the same
        // activity.
        if (page == 1) {
            activity.ids.clear();
            activity.dates.clear();
            activity.titles.clear();
            activity.images.clear();
            activity.summaries.clear();
            activity.links.clear();
            activity.urls.clear();
        }
        for (ResponseActiviteListBean item : bean.getData()) {
            activity.ids.add(item.getId());
            activity.dates.add(item.getTime());
            activity.titles.add(item.getTitle());
            activity.images.add(item.getThumb());
            activity.summaries.add(item.getDesc());
            activity.links.add(item.getLink());
            activity.urls.add(item.getUrl());
        }
        // pageNo moves only on a good answer, so a failed page leaves the last loaded page in
        // place.
        activity.pageNo = page;
        // The adapter holds these list objects rather than copies, which is why the lists are
        // cleared and refilled and never replaced.
        if (activity.adapter == null) {
            activity.adapter = new ItemListAdapter(context, activity.images, activity.titles, activity.summaries, activity.dates);
            activity.listView.setAdapter(activity.adapter);
            activity.listView.setOnItemClickListener(activity);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        // With hasMore true, a page of 10 or more rows keeps paging open, while a page of 7 rows
        // ends it.
        activity.hasMorePages = hasMore && bean.getData().size() >= 10;
        activity.loadMoreContainer.setNoMoreData(!activity.hasMorePages);
    }

    @Override
    public void onFailure(String s) {
        finish();
        activity.loadMoreContainer.finishLoading();
        ToastUtils.show(s);
    }

    private void finish() {
        if (resetView) {
            activity.refreshLayout.refreshComplete();
        }
    }
}
