/*
 * Lists search keys newest first without reordering the stored list. keys stays in insertion
 * order, and getItem maps each position from the end. Because the list is read in place, a key
 * appended to it shows at the top after notifyDataSetChanged.
 */
package com.cafe.gm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cafe.gm.R;

import java.util.ArrayList;

/**
 * 搜索历史列表，最新的关键字排在最前
 */
public class ProductSeekAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<String> keys;

    public ProductSeekAdapter(Context context, ArrayList<String> keys) {
        this.context = context;
        this.keys = keys;
    }

    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public Object getItem(int position) {
        // Position p reads index size - 1 - p. With keys [a, b, c], row 0 shows c and row 2 shows
        // a. A tap handler should read the key through getItem, not keys.get(position).
        return keys.get(keys.size() - 1 - position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.product_seek_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.seek_history_key)).setText((String) getItem(position));
        return convertView;
    }
}
