package com.cafe.gm.main.weitui.activite;

/**
 * Starts the first load once the screen is laid out, as a pull-to-refresh.
 */
class RefreshRunnable implements Runnable {
    private final YingxiaoList activity;

    RefreshRunnable(YingxiaoList activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.autoRefresh();
    }
}
