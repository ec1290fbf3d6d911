/*
 * On any editor action of the ProductSeek search box, the trimmed text becomes searchKey, and a
 * non-empty key is added to historyKeys. The key goes back to the caller with result code 100
 * under the extra "searchkey", and the screen closes.
 */
package com.cafe.gm.main.weitui.product;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

/**
 * 软键盘“搜索”：把输入的关键字存入历史并交回产品列表；空关键字等于取消
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    private final ProductSeek activity;

    SearchEditorActionListener(ProductSeek activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.searchKey = activity.searchInput.getText().toString().trim();
        if (activity.searchKey.length() != 0) {
            activity.historyKeys.add(activity.searchKey);
        }
        Intent intent = new Intent();
        intent.putExtra("searchkey", activity.searchKey);
        activity.setResult(100, intent);
        activity.finish();
        // Returning true marks the action as consumed.
        return true;
    }
}
