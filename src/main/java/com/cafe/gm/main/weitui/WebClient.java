/*
 * Dismisses the lottery page's loading dialog when the page finishes or when a load error is
 * reported, whichever comes first. Both paths go through one guarded helper.
 */
package com.cafe.gm.main.weitui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Closes the lottery page's loading dialog once the page has loaded or failed.
 */
class WebClient extends WebViewClient {
    private final LuckyDrawActivity activity;

    WebClient(LuckyDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        dismissDialog();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        dismissDialog();
    }

    /**
     * Both callbacks can fire for the same load, so the dialog is dismissed only while it is still
     * added.
     */
    private void dismissDialog() {
        if (activity.dialogFragment.isAdded()) {
            activity.dialogFragment.dismiss();
        }
    }
}
