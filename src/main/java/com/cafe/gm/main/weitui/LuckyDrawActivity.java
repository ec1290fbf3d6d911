/*
 * Shows a lottery web page in a WebView that is built in code and added to a layout container. The
 * signed-in user's uid and ukey are appended to the page URL. onCreate inflates the layout, shows
 * a waiting dialog, then builds and loads the WebView. When destroyed, it posts an order-done
 * event and a request to select tab 0 on the default EventBus, then detaches and destroys the
 * WebView.
 */
package com.cafe.gm.main.weitui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.cafe.gm.R;
import com.cafe.gm.app.App;
import com.cafe.gm.base.BaseActivity;
import com.cafe.gm.bean.event.OrderDoneEvent;
import com.cafe.gm.bean.event.TabSelectEvent;
import com.cafe.gm.util.ImageSize;

import de.greenrobot.event.EventBus;

/**
 * 抽奖
 */
public class LuckyDrawActivity extends BaseActivity {

    private WebView webView;
    private RelativeLayout container;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        setHeaderTitle(R.string.luckydraw);
        container = (RelativeLayout) findViewById(R.id.lottery_webcontainer);
        // The size comes from ImageSize's width and height rather than from the layout file, so
        // the page area follows those values.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ImageSize.width, ImageSize.height);
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(params);
        container.addView(webView);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebClient(this));
        webView.setWebChromeClient(new ChromeClient(this));
        //移除系统注入的 searchBoxJavaBridge_ 接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        // getUserInfo() must already be non-null here, because both the uid and the ukey are read
        // from it to build the query string.
        String url = "https://lottery.example/App/Index.aspx?m=lottery&uid=" + App.getInstance().getUserInfo().getUid()+"&ukey="+App.getInstance().getUserInfo().getUkey();
        webView.loadUrl(url);
    }

    @Override
    public void finish() {
        if (webView != null) {
            ViewGroup v = (ViewGroup) getWindow().getDecorView();
            v.removeView(webView);
        }
        super.finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luckydraw);
        dialogFragment.show(getFragmentManager(), getString(R.string.please_wait));
        initWebView();
    }

    @Override
    protected void onDestroy() {
        // Both events are posted before the parent's teardown, so subscribers hear of the close
        // even if later steps fail.
        EventBus.getDefault().post(new OrderDoneEvent());
        //切换到首页
        EventBus.getDefault().post(new TabSelectEvent(0));
        super.onDestroy();
        if (webView != null) {
            // The WebView is removed from its container before destroy() is called on it, so the
            // view is not still attached when it is torn down.
            container.removeAllViews();
            webView.destroy();
        }
    }
}
