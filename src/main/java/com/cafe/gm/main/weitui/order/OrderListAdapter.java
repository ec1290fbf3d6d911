/*
 * Shows one order per row from a list it shares with its owner, so the owner fills that list and
 * calls notifyDataSetChanged. Product images load through one Volley ImageLoader built on the
 * shared request queue and the disk bitmap cache. The status text comes from
 * OrderRequestCallback.stateText.
 */
package com.cafe.gm.main.weitui.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.cafe.gm.R;
import com.cafe.gm.bean.response.weitui.ResponseOrderListBean;
import com.cafe.gm.util.DiskBitmapCache;
import com.cafe.gm.util.RequestQueueHolder;

import java.util.List;

/**
 * 订单列表的一行：商品图、标题、订单号、状态、金额
 */
class OrderListAdapter extends BaseAdapter {

    private final Context context;
    private final List<ResponseOrderListBean> orders;
    private final ImageLoader imageLoader;

    OrderListAdapter(Context context, List<ResponseOrderListBean> orders) {
        this.context = context;
        this.orders = orders;
        // Built once per adapter rather than per row, so the image requests of every row share it.
        imageLoader = new ImageLoader(RequestQueueHolder.getRequestQueue(), DiskBitmapCache.getInstance());
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_state_item, parent, false);
        }
        // Every field is set on each call, so a recycled row keeps nothing from its previous
        // order. setImageUrl on a recycled NetworkImageView replaces the earlier image request
        // with this order's thumbnail, and a status code stateText doesn't know shows as empty
        // text.
        ResponseOrderListBean order = orders.get(position);
        ((NetworkImageView) convertView.findViewById(R.id.order_item_image)).setImageUrl(order.getThumb(), imageLoader);
        ((TextView) convertView.findViewById(R.id.order_item_title)).setText(order.getTitle());
        ((TextView) convertView.findViewById(R.id.order_item_number)).setText(order.getOrderNum());
        ((TextView) convertView.findViewById(R.id.order_item_state))
                .setText(OrderRequestCallback.stateText(context, order.getStatus()));
        ((TextView) convertView.findViewById(R.id.order_item_price)).setText("￥" + order.getJg());
        return convertView;
    }
}
