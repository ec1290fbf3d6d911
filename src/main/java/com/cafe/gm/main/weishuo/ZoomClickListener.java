/*
 * Starts WeiShuoZoomActivity with the activity's avatarUrl under the "picUrl" extra. The URL is
 * read at click time, so it is whatever OthersInfoCallback last stored.
 */
package com.cafe.gm.main.weishuo;

import android.content.Intent;
import android.view.View;

/**
 * Opens the user's avatar full screen in WeiShuoZoomActivity.
 */
class ZoomClickListener implements View.OnClickListener {

    private final OthersInfo activity;

    ZoomClickListener(OthersInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WeiShuoZoomActivity.class);
        intent.putExtra("picUrl", activity.avatarUrl);
        activity.startActivity(intent);
    }
}
