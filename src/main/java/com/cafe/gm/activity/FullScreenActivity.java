/*
 * Shows the image from the "src" intent extra in a zoomable PhotoView, and tapping it closes the
 * activity. The view is as wide as the screen. Its height is the screen height minus the status
 * bar, unless the "width" and "height" extras give an aspect ratio that makes the scaled image
 * taller.
 */
package com.cafe.gm.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import com.cafe.gm.BaseActivity;
import com.cafe.gm.R;
import com.cafe.gm.util.DLogUtils;
import com.cafe.gm.util.DimensionUtils;
import com.cafe.gm.util.ImageLoaderUtils;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class FullScreenActivity extends BaseActivity {
	private PhotoView photoView;
	String file = Environment.getExternalStorageDirectory() + "/sjb/cache/gm/";
	private int width = 0;
	private int height = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_screen);

		photoView = (PhotoView) findViewById(R.id.photoView);
		// An absent extra gives null, and parseInt(null) throws NumberFormatException, which is
		// caught here. The sizes then stay 0 and the default layout is used. The same happens if
		// only width parses, since both values must be nonzero.
		try{
		width = Integer.parseInt(getIntent().getStringExtra("width"));
		height = Integer.parseInt(getIntent().getStringExtra("height"));
		}catch(NumberFormatException e){
			e.printStackTrace();
			}
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mApplication.scrn.ScrnW_px,
				mApplication.scrn.ScrnH_px - DimensionUtils.getStatusBarHeight(mContext));
		if (width != 0 && height != 0) {
			// The multiplication happens before the division. For example, a 600x1800 image on a
			// 1080-wide screen gives 1800*1080/600 = 3240. That exceeds a 1920-tall screen's
			// usable height, so the view becomes 3240 tall.
			int pHeight = height * mApplication.scrn.ScrnW_px / width;
			DLogUtils.syso(pHeight);
			int sHeight=mApplication.scrn.ScrnH_px - DimensionUtils.getStatusBarHeight(mContext);
			if (pHeight > sHeight)
				layoutParams = new LinearLayout.LayoutParams(mApplication.scrn.ScrnW_px, pHeight);
		}
		photoView.setLayoutParams(layoutParams);
		String url = getIntent().getStringExtra("src");
		ImageLoaderUtils.displayImage(url, photoView);

		photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
			@Override
			public void onViewTap(View view, float x, float y) {
				finish();
			}

		});
	}
}
