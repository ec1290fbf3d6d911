/*
 * Loads the URL from the "src" intent extra into a WebView with pinch zoom and the built-in zoom
 * controls turned on, so an image can be viewed full screen.
 */
package com.cafe.gm.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cafe.gm.BaseActivity;
import com.cafe.gm.R;

/**
 * @describe 图片全屏展示页面
 */
public class FullWebImageActivity extends BaseActivity {
	private WebView mWebView ;
	private Intent mIntent;
	private String url;

	@SuppressLint("JavascriptInterface")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullwebview);
		mIntent=getIntent();
		// This is null when the extra is absent.
		url=mIntent.getStringExtra("src");
		mWebView=(WebView) findViewById(R.id.gm_webview);
		WebSettings ws=mWebView.getSettings();
		ws.setSupportZoom(true);// 支持缩放
		ws.setBuiltInZoomControls(true);
		mWebView.requestFocus();
		mWebView.loadUrl(url);
	}
}
