/*
 * Builds one page of ProductInfo's detail pager from the page argument. Page 1 is a WebView that
 * loads the activity's copyurl, and any other page is a list of the activity's SKUs with their
 * prices. Both kinds read ProductInfo fields when the view is created, so the fragment must be
 * hosted by ProductInfo and that data must be set first.
 */
package com.cafe.gm.main.weitui.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cafe.gm.R;
import com.cafe.gm.bean.response.weitui.ResponseProductSkuBean;

import java.util.ArrayList;

/**
 * 商品详情的一页：第 0 页列出各规格的售价和佣金，第 1 页显示商品的推广页面
 */
public class ProductPageFragment extends Fragment {

    private static final String ARG_PAGE = "page";

    static ProductPageFragment newInstance(int page) {
        ProductPageFragment fragment = new ProductPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ProductInfo activity = (ProductInfo) getActivity();
        if (getArguments().getInt(ARG_PAGE) == 1) {
            WebView webView = (WebView) inflater.inflate(R.layout.product_page_web, container, false);
            // A plain WebViewClient keeps followed links inside this WebView instead of handing
            // them to another app.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(activity.copyurl);
            return webView;
        }
        ListView skuList = (ListView) inflater.inflate(R.layout.product_page_sku, container, false);
        ArrayList<String> rows = new ArrayList<String>();
        // A null skuList gives an empty list rather than an error.
        if (activity.skuList != null) {
            for (ResponseProductSkuBean sku : activity.skuList) {
                // For example, name "M", getJg "10" and getFc "2" give "M  售价￥10  佣金￥2".
                rows.add(sku.getName() + "  售价￥" + sku.getJg() + "  佣金￥" + sku.getFc());
            }
        }
        skuList.setAdapter(new ArrayAdapter<String>(activity, R.layout.product_sku_item, R.id.product_sku_text, rows));
        return skuList;
    }
}
