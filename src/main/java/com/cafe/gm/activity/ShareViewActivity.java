/*
 * Share sheet that reads title, desc, image and url from the intent and sends them to the target
 * whose button was tapped: WeChat timeline or chat, QQ, or Weibo. The cancel button finishes with
 * a slide-out animation. WeChat shares run on a new thread because shareToWeixin downloads the
 * image synchronously. Weibo downloads the image in an AsyncTask and sends from onPostExecute,
 * while QQ passes the image URL straight to its SDK. Once a Weibo request is sent, the
 * isWeiboShare flag lets onNewIntent forward the returning intent to handleWeiboResponse, which
 * reports the outcome through onResponse.
 */
package com.cafe.gm.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cafe.gm.BaseApplication;
import com.cafe.gm.BaseChooserActivity;
import com.cafe.gm.R;
import com.cafe.gm.config.Constant;
import com.cafe.gm.corethread.AsyncTaskExecutor;
import com.cafe.gm.util.BitmapUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.net.MalformedURLException;
import java.net.URL;

public class ShareViewActivity extends BaseChooserActivity implements OnClickListener, IWeiboHandler.Response {

	private Intent mIntent;

	private View shareWxcirclefriendsbutton;

	private View shareWeixinButton;

	private View shareQzonebutton;

	private View shareSinaweiboButton;

	private Button cancelButton;

	private TextView shareShareTitle;

	/**
	 * IWXAPI 是第三方app和微信通信的openapi接口
	 */
	private IWXAPI wxApi;

	private Tencent mTencent;

	/** 微博微博分享接口实例 */
	private IWeiboShareAPI mWeiboShareAPI;

	private static final int THUMB_SIZE = 150;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setActivityName("shareView");
		setContentView(R.layout.share_view);
		mIntent = getIntent();

		// Any extra may be absent, which leaves its field null. The share methods read these
		// fields, not the intent.
		title = mIntent.getStringExtra("title");
		desc = mIntent.getStringExtra("desc");
		image = mIntent.getStringExtra("image");
		url = mIntent.getStringExtra("url");
		System.out.println("title--" + title);
		System.out.println("desc--" + desc);
		System.out.println("image--" + image);
		System.out.println("url--" + url);
		initView();

	}

	private void initView() {
		shareWxcirclefriendsbutton = findViewById(R.id.share_wxcirclefriends_button);
		shareWeixinButton = findViewById(R.id.share_weixin_button);
		shareQzonebutton = findViewById(R.id.share_qzone_button);
		shareSinaweiboButton = findViewById(R.id.share_sinaweibo_button);
		cancelButton = (Button) findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(this);
		shareWxcirclefriendsbutton.setOnClickListener(this);
		shareWeixinButton.setOnClickListener(this);
		shareQzonebutton.setOnClickListener(this);
		shareSinaweiboButton.setOnClickListener(this);

	}

	private String title;// 标题
	private String desc;// 描述
	private String image;// 图片
	private String url;// 链接

	/**
	 * flag becomes req.scene. onClick passes WXSceneTimeline for the circle-of-friends button and
	 * WXSceneSession for the chat button, and runs this off the main thread, as it downloads the
	 * image.
	 */
	private void shareToWeixin(int flag) {
		// The API is created and registered again on every tap, here on the worker thread.
		wxApi = WXAPIFactory.createWXAPI(this, BaseApplication.getInstence().getWx_id(), true);
		wxApi.registerApp(BaseApplication.getInstence().getWx_id());
		try {
			WXWebpageObject webpage = new WXWebpageObject();

			webpage.webpageUrl = url;

			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.description = desc;
			msg.title = title;

			URL imageUrl = new URL(image);

			// The image is fetched here, on the calling thread. A null or malformed image URL, or
			// one that gives no image, lands in the catch, and no request is sent.
			Bitmap bmp = BitmapFactory.decodeStream(imageUrl.openStream());
			Bitmap thumbBmp = BitmapUtils.createBitmapThumbnail(bmp, 99);
			bmp.recycle();

			msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true);

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The transaction is "img" plus the current milliseconds, as buildTransaction shows.
			req.transaction = buildTransaction("img");
			req.message = msg;
			req.scene = flag;

			wxApi.sendReq(req);

		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** 生成微信请求的唯一标识 */
	private String buildTransaction(final String type) {
		// For example, type "img" at 12345 ms gives "img12345". A null type gives just "12345".
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The flag is true only after a Weibo request has been sent, so mWeiboShareAPI is set by
		// then. Clearing it before handling means a later new intent is not taken as a Weibo
		// reply.
		if (isWeiboShare) {
			isWeiboShare = false;
			mWeiboShareAPI.handleWeiboResponse(intent, this);// 当前应用唤起微博分享后，返回当前应用
		}
	}

	/**
	 * 接收微博客户端请求的数据。 当微博客户端唤起当前应用并进行分享时，该方法被调用。
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {
		// Any code other than 0, 1 or 2 shows no toast.
		switch (baseResp.errCode) {
			case 0 :// 成功
				Toast.makeText(this, "分享新浪微博成功", Toast.LENGTH_SHORT).show();
				break;
			case 1 :// 取消
				Toast.makeText(this, "分享新浪微博取消", Toast.LENGTH_SHORT).show();
				break;
			case 2 :// 失败
				Toast.makeText(this, "分享新浪微博失败", Toast.LENGTH_SHORT).show();
				break;
		}
	}

	private boolean isWeiboShare = false;

	private void shareWeibo() {

		// A new API instance is created and registered on each tap.
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, Constant.SINA_APPID);
		mWeiboShareAPI.registerApp(); // 将应用注册到微博客户端

		try {

			AsyncTaskExecutor.executeConcurrently(new WeiboTask(String.valueOf(System.currentTimeMillis())), new String[]{image});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private class WeiboTask extends AsyncTask<String, Integer, Bitmap> {
		private String name;

		public WeiboTask(String name) {
			this.name = name;
		}

		protected Bitmap doInBackground(String... imgUrl) {
			Bitmap bitmap = null;
			try {
				// This reads the image field, not the imgUrl argument, so the URL passed to
				// executeConcurrently is not what is used.
				bitmap = BitmapUtils.getBitmapFromURL(image);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return bitmap;
		}

		// onPostExecute用于UI的更新.此方法在主线程执行，任务执行的结果作为此方法的参数返回
		protected void onPostExecute(Bitmap result) {
			// If the download failed, result is null: nothing is sent, isWeiboShare stays false
			// and the user gets no message.
			if (result != null) {
				WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
				weiboMessage.textObject = getTextObject();
				weiboMessage.imageObject = getImageObj(result);

				// The downloaded image, scaled to 150x150, is the thumbnail. If that fails, bitmap
				// stays null and is still passed to getWebpageObj.
				Bitmap bitmap = null;
				if (image != null) {
					try {
						bitmap = Bitmap.createScaledBitmap(result, THUMB_SIZE, THUMB_SIZE, true);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				weiboMessage.mediaObject = getWebpageObj(bitmap);

				SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
				request.transaction = String.valueOf(System.currentTimeMillis());
				request.multiMessage = weiboMessage;

				mWeiboShareAPI.sendRequest(ShareViewActivity.this, request);
				// The flag is set after sending, so the intent that brings the app back is routed
				// to handleWeiboResponse.
				isWeiboShare = true;
			}
		}

		private TextObject getTextObject() {
			TextObject textObject = new TextObject();
			// The text, the webpage title and the description all come from desc.
			textObject.text = desc;
			return textObject;
		}

		private ImageObject getImageObj(final Bitmap result) {
			ImageObject imageObject = new ImageObject();
			imageObject.setImageObject(result);
			return imageObject;
		}

		private WebpageObject getWebpageObj(Bitmap result) {
			WebpageObject mediaObject = new WebpageObject();
			// A fresh GUID identifies each webpage object.
			mediaObject.identify = Utility.generateGUID();
			mediaObject.title = desc;
			// Appending "" turns a null desc into the text "null".
			mediaObject.description = desc + "";
			mediaObject.setThumbImage(result);
			mediaObject.actionUrl = url;
			mediaObject.defaultText = "上街吧";
			return mediaObject;
		}
	}

	private void shareQQ() {
		// A new instance is created on each tap, using the application context.
		mTencent = Tencent.createInstance(Constant.QQ_APPID, getApplicationContext());
		Bundle params = new Bundle();
		params.putInt("req_type", 1);

		params.putString("title", title);// 标题
		params.putString("summary", desc);// 摘要
		params.putString("targetUrl", url);// 内容地址
		params.putString("imageUrl", image);// 网络图片地址

		params.putString("appName", "来包辣条");// 应用名称

		// The listener only shows a toast for cancel, error or success.
		mTencent.shareToQQ(this, params, new IUiListener() {
			public void onCancel() {
				Toast.makeText(ShareViewActivity.this, "分享QQ空间取消", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onError(UiError e) {
				Toast.makeText(ShareViewActivity.this, "分享QQ空间出错", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onComplete(Object response) {
				Toast.makeText(ShareViewActivity.this, "分享QQ空间成功", Toast.LENGTH_SHORT).show();
			}

		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.share_wxcirclefriends_button :
				// The WeChat share opens a network stream, which Android rejects on the main
				// thread with NetworkOnMainThreadException, so it runs on a new thread.
				new Thread(new Runnable() {
					public void run() {
						shareToWeixin(SendMessageToWX.Req.WXSceneTimeline);
					}
				}).start();
				break;
			case R.id.share_weixin_button :
				new Thread(new Runnable() {
					public void run() {
						shareToWeixin(SendMessageToWX.Req.WXSceneSession);
					}
				}).start();
				break;
			case R.id.share_qzone_button :
				shareQQ();
				break;
			case R.id.share_sinaweibo_button :
				shareWeibo();
				break;
			case R.id.cancelButton :
				finish();
				break;
		}

	}
	@Override
	public void finish() {
		super.finish();
		// No enter animation is used, and the leaving screen slides out downward. This applies to
		// every finish, including the cancel button.
		overridePendingTransition(0, R.anim.abc_slide_out_bottom);
	}
}
