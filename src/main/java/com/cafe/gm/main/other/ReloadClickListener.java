/*
 * Reloads the web view in the activity's mLoginWeb field on every click, with no check of its
 * current state.
 */
package com.cafe.gm.main.other;

import android.view.View;

import com.mironix.android.weituike.widget.XWebView;

/**
 * 刷新: reloads the page.
 */
class ReloadClickListener implements View.OnClickListener {
    private final XWebView activity;

    ReloadClickListener(XWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mLoginWeb.reload();
    }
}
