/*
 * Shows a web page in a WebView that is created in code, added to the layout's container and
 * pointed at copyurl. Back, forward and reload buttons are wired to listener objects that receive
 * this activity, and onDestroy takes the WebView down again.
 */
package com.cafe.gm.main.other;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cafe.gm.R;
import com.cafe.gm.util.ImageSize;
import com.mironix.android.weituike.widget.XWebView;

/**
 * 通用webvew页面
 */
public class CommWebviewActivity extends XWebView {

    private RelativeLayout webContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comm_webview_wx);
        initWebView(this);
    }

    /**
     * Needs the layout set by onCreate first, since every lookup here reads it. The WebView is
     * built on the application context, sized from ImageSize, and attached to the container before
     * loading starts.
     */
    private void initWebView(Context context) {

        bindNavButtons();

        mJoinIV = (ImageView) findViewById(R.id.price_iv);
        webContainer = (RelativeLayout) findViewById(R.id.webview_lin);

        RelativeLayout.LayoutParams loginParams = new RelativeLayout.LayoutParams(ImageSize.width, ImageSize.height);
        mLoginWeb = new WebView(getApplicationContext());
        mLoginWeb.setLayoutParams(loginParams);
        webContainer.addView(mLoginWeb);
        mJoin();
        loadUrl(copyurl, context);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Emptying the container first detaches the WebView from the view tree, and only then is
        // destroy called on it.
        if (mLoginWeb != null) {
            webContainer.removeAllViews();
            mLoginWeb.destroy();
        }
    }

    /**
     * 绑定按钮点击事件
     */
    private void bindNavButtons() {
        // 浏览历史条目
        common_goback = (ImageView) findViewById(R.id.common_goback);
        common_forward = (ImageView) findViewById(R.id.common_forward);
        common_reload = (ImageView) findViewById(R.id.common_reload);
        common_goback.setOnClickListener(new BackClickListener(this));
        common_forward.setOnClickListener(new ForwardClickListener(this));
        common_reload.setOnClickListener(new ReloadClickListener(this));
    }


}
