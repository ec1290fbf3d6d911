/*
 * Binds share-target cells from two parallel int arrays of resource ids: cell i shows drawable
 * iconIds[i] above string labelIds[i]. Both arrays are read in place, never copied.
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

/** Grid of share targets: an icon over a label per item. */
public class ShareGridAdapter extends BaseAdapter {
    private final Context context;
    private final int[] iconIds;
    private final int[] labelIds;

    public ShareGridAdapter(Context context, int[] iconIds, int[] labelIds) {
        this.context = context;
        this.iconIds = iconIds;
        this.labelIds = labelIds;
    }

    @Override
    public int getCount() {
        // The count follows iconIds. labelIds must have at least as many entries, or getView
        // throws ArrayIndexOutOfBoundsException.
        return iconIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed label resource id, not the label text, so a click handler can compare
        // it against R.string ids.
        return labelIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no recycled cell. Both views are set again below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share_grid, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.share_item_icon)).setImageResource(iconIds[position]);
        ((TextView) convertView.findViewById(R.id.share_item_label)).setText(labelIds[position]);
        // labelIds holds plain ints, so setText(int) shows the resource's string.
        return convertView;
    }
}
