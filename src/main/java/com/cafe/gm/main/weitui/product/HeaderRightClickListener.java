/*
 * Opens ProductSeek for a result; the request code REQUEST_SEARCH lets the product list tell the
 * search answer apart when the result comes back.
 */
package com.cafe.gm.main.weitui.product;

import android.content.Intent;
import android.view.View;

/**
 * 标题栏右侧的搜索按钮：打开搜索页，等它交回关键字
 */
class HeaderRightClickListener implements View.OnClickListener {

    private final WeiTuiProductList activity;

    HeaderRightClickListener(WeiTuiProductList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, ProductSeek.class), WeiTuiProductList.REQUEST_SEARCH);
    }
}
