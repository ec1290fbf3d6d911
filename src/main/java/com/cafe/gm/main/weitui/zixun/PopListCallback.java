/*
 * Takes the answer to one news page for WeiTuiPoplistActivity, filling seven parallel lists that
 * must stay index-aligned. The page number is read from popRequest when the callback is made.
 * Every outcome runs finish(), which reopens canLoadMore; LoadMoreHandlerImpl cleared that flag so
 * only one load-more runs at a time.
 */
package com.cafe.gm.main.weitui.zixun;

import android.content.Context;

import com.cafe.gm.adapter.ItemListAdapter;
import com.cafe.gm.base.BaseCallback;
import com.cafe.gm.bean.response.weitui.ResponseWeiTuiPopBean;
import com.cafe.gm.bean.response.weitui.ResponseWeiTuiPopListBean;
import com.cafe.gm.util.JsonUtil;
import com.cafe.gm.util.ToastUtils;

/**
 * Answer to one page of news. refresh: the rows are replaced and the pull-to-refresh header
 * closes; otherwise the page is appended. canSave: the answer is kept and its page becomes the
 * current one. A short page ends the paging.
 */
class PopListCallback extends BaseCallback {
    private final WeiTuiPoplistActivity activity;
    private final boolean refresh;
    private final boolean canSave;
    private final Context context;
    /** The page this answer is for, as requested. */
    private final int page;

    PopListCallback(WeiTuiPoplistActivity activity, boolean refresh, boolean canSave, Context context) {
        this.activity = activity;
        this.refresh = refresh;
        this.canSave = canSave;
        this.context = context;
        // Read at construction, so popRequest's page must be set before the callback is made; page
        // text that is not a number throws NumberFormatException here.
        this.page = Integer.parseInt(activity.popRequest.getPage());
    }

    @Override
    public void onSuccess(Object obj) {
        ResponseWeiTuiPopBean bean = JsonUtil.fromJson((String) obj, ResponseWeiTuiPopBean.class);
        if (bean == null || !"1".equals(bean.getResult()) || bean.getData() == null) {
            onFailure(bean == null ? "" : bean.getMsg());
            return;
        }
        finish();
        if (refresh) {
            activity.sourceNames.clear();
            activity.dates.clear();
            activity.titles.clear();
            activity.imageUrls.clear();
            activity.summaries.clear();
            activity.authors.clear();
            activity.links.clear();
        }
        for (ResponseWeiTuiPopListBean item : bean.getData()) {
            activity.sourceNames.add(item.getSource());
            activity.dates.add(item.getTime());
            activity.titles.add(item.getTitle());
            activity.imageUrls.add(item.getThumb());
            activity.summaries.add(item.getDesc());
            activity.authors.add(item.getAuthor());
            activity.links.add(item.getUrl());
        }
        // Only then does activity.page advance, and LoadMoreHandlerImpl asks for page + 1: a saved
        // answer for page 2 makes the next load-more ask for page 3.
        if (canSave) {
            activity.popBean = bean;
            activity.page = page;
        }
        if (activity.adapter == null) {
            activity.adapter = new ItemListAdapter(context, activity.imageUrls, activity.titles, activity.summaries, activity.dates);
            activity.listView.setAdapter(activity.adapter);
            // The activity itself is the item click listener, set once together with the adapter.
            activity.listView.setOnItemClickListener(activity);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        // Fewer than 10 items ends paging: a page of 10 leaves hasMoreData true, while a page of 9
        // sets it false and puts the footer in its no-more state.
        activity.hasMoreData = bean.getData().size() >= 10;
        activity.loadMoreContainer.setNoMoreData(!activity.hasMoreData);
    }

    @Override
    public void onFailure(String s) {
        finish();
        // finish() does not stop the footer, so a failure stops it here; activity.page stays
        // unchanged, so the next load-more asks for the same page.
        activity.loadMoreContainer.finishLoading();
        ToastUtils.show(s);
    }

    private void finish() {
        // Dismissed only while the dialog is added.
        if (activity.dialogFragment.isAdded()) {
            activity.dialogFragment.dismiss();
        }
        if (refresh) {
            activity.refreshLayout.refreshComplete();
            activity.isRefreshing = false;
        }
        activity.canLoadMore = true;
    }
}
