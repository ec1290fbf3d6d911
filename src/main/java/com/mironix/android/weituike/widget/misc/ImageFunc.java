/*
 * Loads a bitmap from a URL. The disk cache is checked first and a hit is returned directly. On a
 * miss, a Volley ImageRequest is queued and null is returned; the downloaded bitmap later goes to
 * the callback and, when asked, into the cache.
 */
package com.mironix.android.weituike.widget.misc;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.cafe.gm.util.DiskBitmapCache;
import com.cafe.gm.util.RequestQueueHolder;

/**
 * 取网络图片：缓存里有就直接返回，否则返回 null 并在下载完成后交给回调
 */
public final class ImageFunc {

    public interface ImageCallback {
        void onImageLoaded(String url, Bitmap bitmap);
    }

    private ImageFunc() {
    }

    /** maxWidth/maxHeight 为 0 时不缩放；cache 为 true 时把下载到的图放进缓存 */
    public static Bitmap getBitmap(final String url, final ImageCallback callback, int maxWidth, int maxHeight,
                                   final boolean cache) {
        // An empty or null URL returns null with no request, so the callback is never called.
        if (url == null || url.length() == 0) {
            return null;
        }
        Bitmap cached = DiskBitmapCache.getInstance().getBitmap(url);
        if (cached != null) {
            return cached;
        }
        // Decoded as RGB_565 (no alpha), scaled with CENTER_INSIDE to fit within maxWidth ×
        // maxHeight.
        RequestQueueHolder.getRequestQueue().add(new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                if (cache) {
                    DiskBitmapCache.getInstance().putBitmap(url, bitmap);
                }
                // The callback must be non-null whenever the image was not cached.
                callback.onImageLoaded(url, bitmap);
            }
        }, maxWidth, maxHeight, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // 取不到图时保留原来的图
            }
        }));
        return null;
    }
}
