package com.cafe.gm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cafe.gm.BaseActivity;
import com.cafe.gm.R;

/**
 * Shows the article at the "open_url" extra. The share button opens the share sheet with the
 * "title", "desc" and "image" extras and the "share_url" extra as its url.
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		((TextView) findViewById(R.id.webview_title)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.webview_back).setOnClickListener(this);
		findViewById(R.id.webview_share).setOnClickListener(this);
		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Links inside the article open here rather than in the browser.
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.loadUrl(getIntent().getStringExtra("open_url"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.webview_back:
			finish();
			break;
		case R.id.webview_share:
			Intent intent = new Intent(this, ShareViewActivity.class);
			intent.putExtra("title", getIntent().getStringExtra("title"));
			intent.putExtra("desc", getIntent().getStringExtra("desc"));
			intent.putExtra("image", getIntent().getStringExtra("image"));
			intent.putExtra("url", getIntent().getStringExtra("share_url"));
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
