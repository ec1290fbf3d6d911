/*
 * Shows pages in a WebView and drives its toolbar icons and a loading dialog from the WebView
 * callbacks. loadUrl records the first URL, enables JavaScript, holds back network images until
 * the page finishes, and installs clients. These show the dialog when a page starts and dismiss it
 * on finish, error or full progress. Intercepted links are recorded as well: APK links go to the
 * system, and one buy link form is rewritten with the current user's uid and turns on the share
 * button. onCreate shows the dialog and wires the title bar's back action.
 */
package com.mironix.android.weituike.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.cafe.gm.app.App;
import com.cafe.gm.bean.event.TabSelectEvent;
import com.cafe.gm.main.other.MyWebView;
import com.cafe.gm.main.other.OtherLoginActivity;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class XWebView extends MyWebView {

	public WebView mLoginWeb;
	protected ImageView common_forward;
    protected ImageView common_reload;
    protected ImageView common_goback;

    protected ImageView mJoinIV;
    protected boolean mIshowJoinBtn = false;

    /**
     * URLs passed to loadUrl or intercepted as navigations, in order; the shown code only appends
     * to it.
     */
    public ArrayList<String> stack = new ArrayList<String>();

    /**
     * context is used only to start the viewer for APK links.
     */
    @SuppressLint("SetJavaScriptEnabled")
	public void loadUrl(String url, final Context context) {
		stack.add(url);
		mLoginWeb.loadUrl(url);
		mLoginWeb.getSettings()
				.setJavaScriptCanOpenWindowsAutomatically(true);
		mLoginWeb.getSettings().setJavaScriptEnabled(true);
		// Images stay blocked while the page loads and are unblocked in onPageFinished.
		mLoginWeb.getSettings().setBlockNetworkImage(true);
		mLoginWeb.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (dialogFragment.isAdded()) {
					dialogFragment.dismiss();
				}
                // The back and forward icons each switch between two images, depending on whether
                // the history allows that step.
                common_goback.setImageResource(mLoginWeb.canGoBack() ? 2130837548 : 2130837547);
                common_forward.setImageResource(mLoginWeb.canGoForward() ? 2130837551 : 2130837550);
                common_reload.setImageResource(2130837553);
                mLoginWeb.getSettings().setBlockNetworkImage(false);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Avoids showing the same dialog fragment twice when a page starts again before
				// the dialog was dismissed.
				if (!dialogFragment.isAdded()) {
					dialogFragment.show(getFragmentManager(),
							getString(2131231043));
				}
                common_reload.setImageResource(2130837552);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				if (dialogFragment.isAdded()) {
					dialogFragment.dismiss();
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				stack.add(url);
				// Links ending in .apk are not loaded in the WebView; an ACTION_VIEW intent hands
				// them to whichever app handles the URI.
				if (url.endsWith(".apk")) {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					context.startActivity(intent);
				} else {
					// For "...buy.aspx?a=1&p=42&u=7", contentid is "42" and copyurl is "...&u="
					// followed by the current user's uid. A link without "p=" followed later by
					// "&u=" loads as it is.
					if (url.contains("buy.aspx?a=1") && url.indexOf("p=") >= 0
							&& url.indexOf("&u=") >= url.indexOf("p=") + 2) { // 菜单分享
						int l = url.indexOf("p=") + 2;
						int r = url.indexOf("&u=");
						contentid = url.substring(l, r);
                        ShareTypeId = "0";
                        String sub = url.substring(0, url.indexOf("&u=") + 3);
                        copyurl = sub + App.getInstance().getUserInfo().getUid();
						mTitleHeaderBar.getRightViewContainer().setVisibility(
								View.VISIBLE); // 分享按钮
						// Loads the rewritten URL in place of the one that was clicked.
						view.loadUrl(copyurl);
					}else
						view.loadUrl(url);
				}
				// Returning true tells the WebView the navigation was handled here, so non-APK
				// links load only through the explicit loadUrl calls above.
				return true;
			}
		});
		mLoginWeb.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The progress is posted to EventBus on every change, whether or not the dialog
				// was dismissed.
				if ((newProgress >= 100) & dialogFragment.isAdded()) {
					dialogFragment.dismiss();
				}
				EventBus.getDefault().post(new TabSelectEvent(newProgress));
				super.onProgressChanged(view, newProgress);
			}
		});
	}

	@Override
	public void finish() {
		if (mLoginWeb != null)
			((ViewGroup) getWindow().getDecorView()).removeView(mLoginWeb);
		if (dialogFragment.isAdded())
			dialogFragment.dismiss();
		super.finish();
	}

	public void mJoin(){
        // The button appears only when the launching intent set showJoinBtn to true.
        if(mIshowJoinBtn) {
            mJoinIV.setVisibility(View.VISIBLE);
            mJoinIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent tabIntent = new Intent(getApplicationContext(),
                            OtherLoginActivity.class);
                    tabIntent.putExtra("action",
                            "ACTION_MarketingActivities");

                    tabIntent
                            .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    startActivity(tabIntent);
                    // This screen closes after starting OtherLoginActivity.
                    finish();
                }
            });
        }
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mIshowJoinBtn = getIntent().getBooleanExtra("showJoinBtn", false);

		// Dismissing first, then showing only if not added, always leaves the dialog shown once,
		// whatever state it was in before.
		if (dialogFragment.isAdded()) {
			dialogFragment.dismiss();
		}

		if (!dialogFragment.isAdded())
			dialogFragment.show(getFragmentManager(), getString(2131231043));

		mTitleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
