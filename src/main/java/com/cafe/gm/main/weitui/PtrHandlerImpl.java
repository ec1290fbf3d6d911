/*
 * Pull-to-refresh sets the shared request back to page "1" before loadList. ResponseCallback takes
 * its page from the request when it is built, and page 1 makes it replace the rows rather than
 * append.
 */
package com.cafe.gm.main.weitui;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh: reloads page 1 in the current sort.
 */
class PtrHandlerImpl extends PtrDefaultHandler {
    private final WeiTuiStrategyActivity activity;

    PtrHandlerImpl(WeiTuiStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.request.setPage("1");
        activity.loadList(activity, true, true);
    }
}
