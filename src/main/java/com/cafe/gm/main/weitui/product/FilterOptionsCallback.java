/*
 * Takes the sort options for WeiTuiProductList and only then starts paging. It fills the parallel
 * sortLabels and sortValues lists, selects the first option in descending order and builds the
 * sort popup. It then attaches one ProductPageHandler to both pull-to-refresh and load-more and
 * requests the first product page.
 */
package com.cafe.gm.main.weitui.product;

import android.content.Context;
import android.widget.Toast;

import com.cafe.gm.R;
import com.cafe.gm.base.BaseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排序项（59958）的回答：填好排序标签和值，接上刷新与加载更多，再请求第一页产品
 */
class FilterOptionsCallback extends BaseCallback {

    private final WeiTuiProductList activity;
    private final Context context;

    FilterOptionsCallback(WeiTuiProductList activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onSuccess(Object obj) {
        try {
            JSONObject response = new JSONObject((String) obj);
            if (!"1".equals(response.optString("result"))) {
                onFailure(response.optString("msg"));
                return;
            }
            JSONArray sorts = response.getJSONArray("data");
            // Both lists are cleared together, so index i of one always matches index i of the
            // other.
            activity.sortLabels.clear();
            activity.sortValues.clear();
            for (int i = 0; i < sorts.length(); i++) {
                activity.sortLabels.add(sorts.getJSONObject(i).getString("name"));
                activity.sortValues.add(sorts.getJSONObject(i).getString("value"));
            }
        } catch (JSONException e) {
            onFailure(e.getMessage());
            // The return keeps a half-read answer from reaching the defaults and the product
            // request below.
            return;
        }
        activity.sortLabelView.setText(activity.sortLabels.get(0));
        activity.sortField = activity.sortValues.get(0);
        activity.sortOrder = activity.getString(R.string.sort_desc);
        activity.fillSortPopup(context);

        ProductPageHandler pageHandler = new ProductPageHandler(activity, context);
        activity.refreshLayout.setPtrHandler(pageHandler);
        activity.loadMoreContainer.setLoadMoreHandler(pageHandler);

        activity.requestProductList(context, activity.productRequest, activity.categoryFilter,
                activity.sortField, activity.sortOrder);
    }

    @Override
    public void onFailure(String s) {
        // On success this callback leaves the progress dialog open.
        activity.dialogFragment.dismiss();
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }
}
