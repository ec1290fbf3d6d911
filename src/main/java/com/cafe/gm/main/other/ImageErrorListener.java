package com.cafe.gm.main.other;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cafe.gm.R;
import com.cafe.gm.util.BitmapUtils;

/**
 * The share image could not be had: share with the app logo instead.
 */
class ImageErrorListener implements Response.ErrorListener {
    private final MyWebView activity;

    ImageErrorListener(MyWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.bmp = BitmapUtils.decodeResource(activity, R.drawable.logo_128);
        activity.mTitleHeaderBar.getRightImageView().setImageResource(R.drawable.sharer);
    }
}
