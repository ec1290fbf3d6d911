/*
 * Volley error listener for the zoom screen's picture request: every failure, whatever the
 * VolleyError holds, gives the same image-load-failed toast and leaves the photo view unchanged.
 */
package com.cafe.gm.main.weishuo;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cafe.gm.R;
import com.cafe.gm.util.ToastUtils;

/**
 * Tells the user that WeiShuoZoomActivity's picture could not be loaded.
 */
class ImageErrorListener implements Response.ErrorListener {

    private final WeiShuoZoomActivity activity;

    ImageErrorListener(WeiShuoZoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.show(activity.getString(R.string.image_load_failed));
    }
}
