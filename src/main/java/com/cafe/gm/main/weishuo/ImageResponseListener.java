/*
 * Volley success listener for the zoom screen's picture request; it hands the decoded bitmap
 * straight to the activity's photoView.
 */
package com.cafe.gm.main.weishuo;

import android.graphics.Bitmap;

import com.android.volley.Response;

/**
 * Puts the loaded picture into WeiShuoZoomActivity's PhotoView.
 */
class ImageResponseListener implements Response.Listener<Bitmap> {

    private final WeiShuoZoomActivity activity;

    ImageResponseListener(WeiShuoZoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        activity.photoView.setImageBitmap(bitmap);
    }
}
