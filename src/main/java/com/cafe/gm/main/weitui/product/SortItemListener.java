/*
 * When the sort popup reports a choice, shows that choice's label and stores its value in
 * sortField. It then shows the progress dialog and reloads the product list with the current
 * category and sort order.
 */
package com.cafe.gm.main.weitui.product;

import android.content.Context;

import com.cafe.gm.R;
import com.mironix.android.weituike.widget.SpinerPopWindow;

/**
 * 排序弹窗选中一项：换上该排序项，从第一页重新加载
 */
class SortItemListener implements SpinerPopWindow.IOnItemSelectListener {

    private final WeiTuiProductList activity;
    private final Context context;

    SortItemListener(WeiTuiProductList activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onItemClick(int pos) {
        // sortLabels and sortValues are both read at pos, so the two lists must be in the same
        // order.
        activity.sortLabelView.setText(activity.sortLabels.get(pos));
        activity.sortField = activity.sortValues.get(pos);
        activity.dialogFragment.show(activity.getFragmentManager(), activity.getString(R.string.progress_tag));
        activity.requestProductList(context, activity.productRequest, activity.categoryFilter,
                activity.sortField, activity.sortOrder);
    }
}
