/*
 * Binds menu rows from two parallel lists of resource ids: entry i of titleResIds is a string
 * resource and entry i of iconResIds is a drawable. So row 2 shows the third title next to the
 * third icon. The count comes from titleResIds alone, so iconResIds must be at least as long.
 */
package com.cafe.gm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cafe.gm.R;

import java.util.ArrayList;

/**
 * Rows of the personal menu: title i with icon i.
 */
public class MeInfoAdapter extends BaseAdapter {

    private final ArrayList<Integer> titleResIds;
    private final ArrayList<Integer> iconResIds;
    private final LayoutInflater inflater;

    public MeInfoAdapter(ArrayList<Integer> titleResIds, ArrayList<Integer> iconResIds, Context context) {
        this.titleResIds = titleResIds;
        this.iconResIds = iconResIds;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return titleResIds.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed string resource id, not the title text.
        return titleResIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row only when no recycled one is passed in. Both fields are set again
        // below, so a reused row carries nothing over.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_me_info, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.me_info_item_icon)).setImageResource(iconResIds.get(position));
        ((TextView) convertView.findViewById(R.id.me_info_item_title)).setText(titleResIds.get(position));
        // The Integer is unboxed to int, so TextView.setText(int) looks it up as a string resource
        // id instead of printing the number.
        return convertView;
    }
}
