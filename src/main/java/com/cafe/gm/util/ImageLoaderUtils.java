/*
 * Loads images into ImageViews through the Universal Image Loader singleton, with one shared set
 * of display options. One shared listener fades an image in only the first time its URI finishes
 * loading in this process.
 */
package com.cafe.gm.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.cafe.gm.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageLoaderUtils {
	/**
	 * Null or empty URIs and failed loads show the white drawable. The view is reset before each
	 * load, so a reused ImageView does not keep showing its previous image while the new one
	 * loads.
	 */
	static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.white)
			.showImageOnFail(R.drawable.white)
			.resetViewBeforeLoading(true)
			.cacheInMemory()
			.cacheOnDisc()
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.considerExifParams(true)
			.imageScaleType(ImageScaleType.NONE_SAFE)
			.bitmapConfig(Bitmap.Config.ARGB_8888)
			.displayer(new SimpleBitmapDisplayer())
			.build();
	private static final ImageLoadingListener listener = new ImageLoadingListener();

	public static void displayImage(String uri, ImageView imageView) {
		ImageLoader.getInstance().displayImage(uri, imageView, options, listener);
	}

	private static class ImageLoadingListener extends SimpleImageLoadingListener {
		/**
		 * Grows by one entry per distinct loaded URI and is never cleared, so later loads of a
		 * listed URI, such as cache hits, appear without animation.
		 */
		private final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 100);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
