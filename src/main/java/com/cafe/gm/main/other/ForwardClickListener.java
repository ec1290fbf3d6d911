package com.cafe.gm.main.other;

import android.view.View;

import com.mironix.android.weituike.widget.XWebView;

/**
 * 前进: moves the page through its history when it can.
 */
class ForwardClickListener implements View.OnClickListener {
    private final XWebView activity;

    ForwardClickListener(XWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mLoginWeb.canGoForward()) {
            activity.mLoginWeb.goForward();
        }
    }
}
