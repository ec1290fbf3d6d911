/*
 * Closes RouteInfo's progress dialog once the page progress reaches 100.
 */
package com.cafe.gm.main.weitui.order;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 物流页加载完成（进度 100）时关掉进度框
 */
class RouteWebChromeClient extends WebChromeClient {

    private final RouteInfo activity;

    RouteWebChromeClient(RouteInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The isAdded check avoids a second dismiss, since RouteWebViewClient's onPageFinished
        // also closes the same dialog.
        if (newProgress == 100 && activity.dialogFragment.isAdded()) {
            activity.dialogFragment.dismiss();
        }
    }
}
