/*
 * Pull-to-refresh on YingxiaoList sets the shared request back to page "1" and reloads through
 * loadList. Unlike load-more, which passes false, this call passes true as the fourth argument.
 */
package com.cafe.gm.main.weitui.activite;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh: reloads page 1.
 */
class PtrHandlerImpl extends PtrDefaultHandler {
    private final YingxiaoList activity;

    PtrHandlerImpl(YingxiaoList activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.request.setPage("1");
        activity.loadList(activity, activity.request, 0, true, true);
    }
}
