/*
 * Keeps link navigation inside RouteInfo's WebView; when a page finishes, it turns network images
 * on and closes the progress dialog.
 */
package com.cafe.gm.main.weitui.order;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 物流页在本 WebView 内跳转；载完后关掉进度框并放开图片加载
 */
class RouteWebViewClient extends WebViewClient {

    private final RouteInfo activity;

    RouteWebViewClient(RouteInfo activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells the WebView the URL is handled, here by loading it into the same
        // view.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.getSettings().setBlockNetworkImage(false);
        if (activity.dialogFragment.isAdded()) {
            activity.dialogFragment.dismiss();
        }
    }
}
