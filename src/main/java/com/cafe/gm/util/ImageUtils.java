package com.cafe.gm.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/** Shows a remote image (Universal Image Loader) with a placeholder until and unless it loads. */
public class ImageUtils {
    public static void displayImage(Context context, String url, ImageView view, int placeholderId) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderId).showImageOnFail(placeholderId).showImageForEmptyUri(placeholderId)
                .cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().displayImage(url, view, options);
    }
}
