/*
 * Handles a pull-down on the news list: marks the activity as refreshing, which
 * PopListCallback.finish clears, and sets popRequest's page to "1" before asking for page 1.
 */
package com.cafe.gm.main.weitui.zixun;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh: reloads page 1.
 */
class PullRefreshHandler extends PtrDefaultHandler {
    private final WeiTuiPoplistActivity activity;

    PullRefreshHandler(WeiTuiPoplistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.isRefreshing = true;
        activity.popRequest.setPage("1");
        activity.requestPopList(activity, activity.popRequest, 1, true, true);
    }
}
