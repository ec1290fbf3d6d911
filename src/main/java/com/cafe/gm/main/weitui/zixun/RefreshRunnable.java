package com.cafe.gm.main.weitui.zixun;

/**
 * Starts the first load once the screen is laid out, as a pull-to-refresh.
 */
class RefreshRunnable implements Runnable {
    private final WeiTuiPoplistActivity activity;

    RefreshRunnable(WeiTuiPoplistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.autoRefresh();
    }
}
