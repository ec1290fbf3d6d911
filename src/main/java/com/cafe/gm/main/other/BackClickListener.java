package com.cafe.gm.main.other;

import android.view.View;

import com.mironix.android.weituike.widget.XWebView;

/**
 * 后退: moves the page through its history when it can.
 */
class BackClickListener implements View.OnClickListener {
    private final XWebView activity;

    BackClickListener(XWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mLoginWeb.canGoBack()) {
            activity.mLoginWeb.goBack();
        }
    }
}
