/*
 * Keeps MeWeishuoInfo's sixteen parallel lists the same length, one index per post. A refresh
 * clears every list before refilling them. Each post adds exactly one entry to every list, with
 * the current user's ukey in the ukey list. The adapter gets those list objects themselves, so
 * after an append notifyDataSetChanged is enough. Both success and failure end the footer or
 * refresh state, so the list never stays stuck loading.
 */
package com.cafe.gm.main.me;

import com.cafe.gm.adapter.WeishuoAdapter;
import com.cafe.gm.app.App;
import com.cafe.gm.base.BaseCallback;
import com.cafe.gm.bean.response.weishuo.ResponseWeiShuoExpBean;
import com.cafe.gm.bean.response.weishuo.ResponseWeiShuoExpListBean;
import com.cafe.gm.util.JsonUtil;
import com.cafe.gm.util.ToastUtils;

/**
 * Answer to one page of MeWeishuoInfo's posts. A pull-to-refresh page replaces the rows and sets a
 * new adapter; a load-more page is appended and advances pageIndex. An empty page ends the
 * footer. isVisible tells whether a refusal is shown to the user.
 */
class WeishuoExpCallback extends BaseCallback {

    /**
     * Both flags are fixed per request: one callback instance serves exactly one page.
     */
    private final MeWeishuoInfo activity;
    private final boolean isPullToRefresh;
    private final boolean isVisible;

    WeishuoExpCallback(MeWeishuoInfo activity, boolean isPullToRefresh, boolean isVisible) {
        this.activity = activity;
        this.isPullToRefresh = isPullToRefresh;
        this.isVisible = isVisible;
    }

    @Override
    public void onSuccess(Object obj) {
        ResponseWeiShuoExpBean bean = JsonUtil.fromJson((String) obj, ResponseWeiShuoExpBean.class);
        // Stored before the result check, so the screen keeps even a refused answer.
        activity.responseBean = bean;
        if (!"1".equals(bean.getResult())) {
            // A refusal takes the same path as a network failure: it ends loading and toasts only
            // when isVisible.
            onFailure(bean.getMsg());
            return;
        }
        if (isPullToRefresh) {
            // All lists are cleared together; clearing only some would misalign the rows.
            activity.ids.clear();
            activity.nicknames.clear();
            activity.titles.clear();
            activity.avatarUrls.clear();
            activity.descriptions.clear();
            activity.sources.clear();
            activity.tags.clear();
            activity.urls.clear();
            activity.comments.clear();
            activity.dates.clear();
            activity.shares.clear();
            activity.times.clear();
            activity.uids.clear();
            activity.ukeys.clear();
            activity.likeCounts.clear();
            activity.commentCounts.clear();
            // A refresh restarts paging at 1 and does not advance it, even when the page has
            // posts.
            activity.pageIndex = 1;
        }
        // A null data list counts as empty, the same as an empty one.
        boolean empty = bean.getData() == null || bean.getData().isEmpty();
        if (!empty) {
            for (ResponseWeiShuoExpListBean exp : bean.getData()) {
                activity.ids.add(exp.getId());
                activity.nicknames.add(exp.getNikename());
                activity.titles.add(exp.getTitle());
                activity.avatarUrls.add(exp.getAvatar());
                activity.descriptions.add(exp.getDescription());
                activity.sources.add(exp.getSource());
                activity.tags.add(exp.getTag());
                activity.urls.add(exp.getUrl());
                activity.comments.add(exp.getComment());
                activity.dates.add(exp.getDate());
                activity.shares.add(exp.getShare());
                activity.times.add(exp.getTime());
                activity.uids.add(exp.getUid());
                // The ukey is the logged-in user's, the same on every row, not a field of the
                // post.
                activity.ukeys.add(App.getInstance().getUserInfo().getUkey());
                activity.likeCounts.add(exp.getLikes());
                activity.commentCounts.add(exp.getComments());
            }
            // Example: after a refresh pageIndex is 1; two non-empty load-more pages make it 3; an
            // empty page leaves it unchanged.
            if (!isPullToRefresh) {
                activity.pageIndex++;
            }
        }
        // A first load-more page with no adapter yet also gets a fresh adapter.
        if (isPullToRefresh || activity.adapter == null) {
            activity.adapter = new WeishuoAdapter(activity, activity.nicknames, activity.avatarUrls,
                    activity.titles, activity.times, activity.likeCounts, activity.commentCounts);
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        // An empty page, refresh or load-more, marks the end; the next non-empty page reopens it.
        activity.hasMore = !empty;
        activity.loadMoreContainer.setNoMoreData(empty);
        finishRefresh();
    }

    @Override
    public void onFailure(String s) {
        // Always stops the footer spinner, even when the failure came from a refresh.
        activity.loadMoreContainer.finishLoading();
        finishRefresh();
        if (isVisible) {
            ToastUtils.show(s);
        }
    }

    /**
     * Only refresh requests touch the refresh flag and spinner; load-more pages leave them alone.
     */
    private void finishRefresh() {
        if (isPullToRefresh) {
            activity.isRefreshing = false;
            activity.refreshLayout.refreshComplete();
        }
    }
}
