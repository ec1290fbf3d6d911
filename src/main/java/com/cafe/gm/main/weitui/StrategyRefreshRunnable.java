package com.cafe.gm.main.weitui;

/**
 * Starts the first load once the screen is laid out, as a pull-to-refresh.
 */
class StrategyRefreshRunnable implements Runnable {
    private final WeiTuiStrategyActivity activity;

    StrategyRefreshRunnable(WeiTuiStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.autoRefresh();
    }
}
