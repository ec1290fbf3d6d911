/*
 * Watches the lottery page's load progress and dismisses the activity's loading dialog once
 * progress reaches 100. The isAdded check stops later reports of 100, after the dialog is gone,
 * from dismissing it again.
 */
package com.cafe.gm.main.weitui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Closes the lottery page's loading dialog when the progress reaches 100.
 */
class ChromeClient extends WebChromeClient {
    private final LuckyDrawActivity activity;

    ChromeClient(LuckyDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 100 && activity.dialogFragment.isAdded()) {
            activity.dialogFragment.dismiss();
        }
        super.onProgressChanged(view, newProgress);
    }
}
