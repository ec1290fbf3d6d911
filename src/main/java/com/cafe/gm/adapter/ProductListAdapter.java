/*
 * Fills one product grid cell per position from four parallel string lists. The picture loads
 * through Volley with the disk bitmap cache. Price and commission are shown as received, each with
 * a currency prefix, and the commission also gets a label. The count comes from titles alone, so
 * the other three lists must be at least as long.
 */
package com.cafe.gm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.cafe.gm.R;
import com.cafe.gm.util.DiskBitmapCache;
import com.cafe.gm.util.RequestQueueHolder;

import java.util.List;

/**
 * 产品网格的一格：图片、标题、售价、佣金（几张表按下标一一对应）
 */
public class ProductListAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> images;
    private final List<String> titles;
    private final List<String> prices;
    private final List<String> commissions;
    private final ImageLoader imageLoader;

    public ProductListAdapter(Context context, List<String> images, List<String> titles, List<String> prices,
                              List<String> commissions) {
        this.context = context;
        this.images = images;
        this.titles = titles;
        this.prices = prices;
        this.commissions = commissions;
        // Built once per adapter from RequestQueueHolder's queue and
        // DiskBitmapCache.getInstance(). BaseApplication.onCreate calls RequestQueueHolder.init
        // before any screen is shown.
        imageLoader = new ImageLoader(RequestQueueHolder.getRequestQueue(), DiskBitmapCache.getInstance());
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the grid as parent with attach false lets the cell's root layout attributes
            // apply while leaving the adding to the grid. An AdapterView throws if a child is
            // added to it directly.
            convertView = LayoutInflater.from(context).inflate(R.layout.product_grid_item, parent, false);
        }
        ((NetworkImageView) convertView.findViewById(R.id.product_item_image)).setImageUrl(images.get(position), imageLoader);
        ((TextView) convertView.findViewById(R.id.product_item_title)).setText(titles.get(position));
        ((TextView) convertView.findViewById(R.id.product_item_price)).setText("￥" + prices.get(position));
        ((TextView) convertView.findViewById(R.id.product_item_commission)).setText("佣金￥" + commissions.get(position));
        // Prices and commissions are strings shown verbatim, with no rounding or formatting. A
        // price of "12.5" appears as ￥12.5.
        return convertView;
    }
}
