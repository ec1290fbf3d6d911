package com.cafe.gm.main.other;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.cafe.gm.R;
import com.cafe.gm.util.DiskBitmapCache;
import com.cafe.gm.util.StringUtils;

/**
 * The share image arrived: keep it for the share, cache it under its URL and show the share icon.
 */
class ImageLoadListener implements Response.Listener<Bitmap> {
    private final MyWebView activity;

    ImageLoadListener(MyWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        activity.bmp = bitmap;
        DiskBitmapCache.getInstance().putBitmap(StringUtils.normalizeUrl(activity.img_url), bitmap);
        activity.mTitleHeaderBar.getRightImageView().setImageResource(R.drawable.sharer);
    }
}
