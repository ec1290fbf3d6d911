/*
 * Full-screen viewer for one image: it hides the title bar, loads the "picUrl" extra through a
 * Volley ImageRequest capped at the ImageSize limits or, when that extra is empty, decodes the
 * intent's data URI, and closes on a single tap on the photo.
 */
package com.cafe.gm.main.weishuo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.android.volley.toolbox.ImageRequest;
import com.cafe.gm.R;
import com.cafe.gm.base.BaseActivity;
import com.cafe.gm.util.BitmapUtils;
import com.cafe.gm.util.ImageSize;
import com.cafe.gm.util.RequestQueueHolder;
import com.cafe.gm.util.StringUtils;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 浏览大图<br>
 * 使用ImageRequest和PhotoView
 *
 */
public class WeiShuoZoomActivity extends BaseActivity implements PhotoViewAttacher.OnViewTapListener{
	
	PhotoView photoView;
	
	@Override
	public void onViewTap(View view, float x, float y) {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weishuo_zoom);
		mTitleHeaderBar.setVisibility(View.GONE);
		
		photoView = (PhotoView) findViewById(R.id.iv_photo);
		
		// The intent must carry extras, since getExtras() is dereferenced directly.
		String picUrl = getIntent().getExtras().getString("picUrl");
		// Keeps drags at the image edge inside the PhotoView instead of handing them to a parent
		// view.
		photoView.setAllowParentInterceptOnEdge(false);
		photoView.setOnViewTapListener(this);
		if(!StringUtils.isEmpty(picUrl)){
			RequestQueueHolder.getRequestQueue().cancelAll(this);
			// RGB_565 takes two bytes per pixel, half of ARGB_8888, which keeps a large image's
			// memory down.
			ImageRequest imgRequest = new ImageRequest(StringUtils.normalizeUrl(picUrl),
					new ImageResponseListener(this),
					ImageSize.MAX_WIDTH, ImageSize.MAX_HEIGHT,
					Bitmap.Config.RGB_565, new ImageErrorListener(this));
			// The PhotoView tag lets the queue cancel this request by that tag.
			imgRequest.setTag(photoView);
			RequestQueueHolder.getRequestQueue().add(imgRequest);
		}else{
			// Fallback for an empty URL: decodes the intent's data URI, passing 720 as the size
			// argument.
			Bitmap bitmap = BitmapUtils.decodeUri(null,
					null, this,
					getIntent().getData(),
					720, false);
			photoView.setImageBitmap(bitmap);
		}
	}
	
}
