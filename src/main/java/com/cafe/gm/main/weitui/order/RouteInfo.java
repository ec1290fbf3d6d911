/*
 * Shows shipment tracking for one product. bindViews reads the product's image URL, title, price,
 * commission, courier code and tracking number from the Intent. It loads the kuaidi100 tracking
 * page for that courier and number into a WebView and fills in the product summary.
 * loadExpressPage applies the WebView settings and attaches RouteWebViewClient and
 * RouteWebChromeClient.
 */
package com.cafe.gm.main.weitui.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.base.BaseActivity;
import com.mironix.android.weituike.widget.misc.ImageFunc;

/*
物流详情页
 */
public class RouteInfo extends BaseActivity {

    WebView webView;
    ImageView productImage;
    private TextView titleView;
    private TextView priceView;
    private TextView commissionView;

    private void bindViews() {

        webView = (WebView) findViewById(R.id.expressWebView);
        productImage = (ImageView) findViewById(R.id.route_product_image);
        titleView = (TextView) findViewById(R.id.route_product_title);
        priceView = (TextView) findViewById(R.id.route_product_price);
        commissionView = (TextView) findViewById(R.id.productCommission);

        String imageUrl = getIntent().getStringExtra(getString(R.string.intent_route_image));
        String title = getIntent().getStringExtra(getString(R.string.intent_product_title));
        String price = getIntent().getStringExtra(getString(R.string.intent_route_price));
        String commission = getIntent().getStringExtra(getString(R.string.intent_route_commission));

        String companyCode = getIntent().getStringExtra(getString(R.string.intent_company_code));
        String trackingNumber = getIntent().getStringExtra(getString(R.string.intent_company_number));

        // Both values are joined into the query without encoding; e.g. code abc and number 123
        // give ...?type=abc&postid=123, and a missing extra appears as the text null.
        String url = "http://m.kuaidi100.com/index_all.html?type=" + companyCode
                        +"&postid="+trackingNumber;

        loadExpressPage(url,this);

        // Only a non-null bitmap is set here; RouteImageCallback is handed to ImageFunc along with
        // the request.
        Bitmap bitmap = ImageFunc.getBitmap(imageUrl, new RouteImageCallback(this), 0, 0, false);
        if (bitmap != null) {
            productImage.setImageBitmap(bitmap);
        }
        titleView.setText(title);
        // Price and commission get fixed ￥ labels; a missing extra shows as null after the label.
        priceView.setText("售价￥" + price);
        commissionView.setText("佣金￥" + commission);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadExpressPage(String str_Url, Context mContext) {
        // Shows the progress dialog each time a page load starts.
        dialogFragment.show(getFragmentManager(),getString(R.string.progress_tag));
        webView.loadUrl(str_Url);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);// <--这个开启使用多级缩放
        webView.getSettings().setSupportZoom(true);// 使用多级缩放
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDomStorageEnabled(true);
        // Network images are blocked, so the page text loads without its pictures.
        webView.getSettings().setBlockNetworkImage(true);
        // 设置Web视图
        webView.setWebViewClient(new RouteWebViewClient(this));
        webView.setWebChromeClient(new RouteWebChromeClient(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_info);
        setHeaderTitle(R.string.header_route_info);
        // bindViews both finds the views and starts the load, so it must follow setContentView.
        bindViews();

    }

}
