/*
 * Puts the downloaded product bitmap into RouteInfo's productImage.
 */
package com.cafe.gm.main.weitui.order;

import android.graphics.Bitmap;

import com.mironix.android.weituike.widget.misc.ImageFunc;

/**
 * 商品图下载完成后显示在物流页
 */
class RouteImageCallback implements ImageFunc.ImageCallback {

    private final RouteInfo activity;

    RouteImageCallback(RouteInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(String url, Bitmap bitmap) {
        // The url is ignored, so whichever download finishes sets the image.
        activity.productImage.setImageBitmap(bitmap);
    }
}
