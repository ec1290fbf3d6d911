/*
 * Binds one share row per position. The thumbnail loads through Volley with the disk bitmap cache.
 * Then come the title, the status, two amounts with a currency prefix and three counts, each from
 * the list entry at the same index. Every value is a string shown verbatim; nothing is parsed,
 * summed or formatted here. The count follows titles, so the other seven displayed lists must be
 * at least as long, or get(position) throws IndexOutOfBoundsException.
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

import java.util.ArrayList;

/**
 * Rows of the user's shares from parallel lists (index i of each list is share i). Model and
 * content ids are kept for the caller and not shown.
 */
public class ShareListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final ImageLoader imageLoader;
    private final ArrayList<String> titles;
    private final ArrayList<String> thumbs;
    private final ArrayList<String> statuses;
    private final ArrayList<String> joinGroups;
    private final ArrayList<String> favCounts;
    private final ArrayList<String> shareCounts;
    private final ArrayList<String> clickCounts;
    private final ArrayList<String> orderCounts;

    public ShareListAdapter(Context context, ArrayList<String> titles, ArrayList<String> thumbs,
                            ArrayList<String> statuses, ArrayList<String> joinGroups,
                            ArrayList<String> favCounts, ArrayList<String> shareCounts,
                            ArrayList<String> clickCounts, ArrayList<String> orderCounts,
                            ArrayList<String> modelIds, ArrayList<String> contentIds) {
        // The inflater is obtained once from the context and reused for every row.
        this.inflater = LayoutInflater.from(context);
        // One Volley loader per adapter, built from RequestQueueHolder's queue and
        // DiskBitmapCache.getInstance(). BaseApplication.onCreate calls RequestQueueHolder.init
        // before any screen is shown.
        this.imageLoader = new ImageLoader(RequestQueueHolder.getRequestQueue(), DiskBitmapCache.getInstance());
        this.titles = titles;
        this.thumbs = thumbs;
        this.statuses = statuses;
        this.joinGroups = joinGroups;
        this.favCounts = favCounts;
        this.shareCounts = shareCounts;
        this.clickCounts = clickCounts;
        this.orderCounts = orderCounts;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the title string at that position, not a whole share record.
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when the list has no recycled row to offer. Every field is set again
            // below, so values from the previous share do not linger.
            convertView = inflater.inflate(R.layout.item_me_share, parent, false);
        }
        // The placeholder is set on every bind, before the url. A reused row therefore shows it
        // while the new thumbnail loads, and keeps it if the download fails.
        NetworkImageView thumb = (NetworkImageView) convertView.findViewById(R.id.share_item_thumb);
        thumb.setDefaultImageResId(R.drawable.default_light);
        thumb.setErrorImageResId(R.drawable.default_light);
        thumb.setImageUrl(thumbs.get(position), imageLoader);
        ((TextView) convertView.findViewById(R.id.share_item_title)).setText(titles.get(position));
        ((TextView) convertView.findViewById(R.id.share_item_status)).setText(statuses.get(position));
        ((TextView) convertView.findViewById(R.id.share_item_join_group)).setText("\uffe5" + joinGroups.get(position));
        ((TextView) convertView.findViewById(R.id.share_item_fav_count)).setText("\uffe5" + favCounts.get(position));
        ((TextView) convertView.findViewById(R.id.share_item_share_count)).setText(shareCounts.get(position));
        ((TextView) convertView.findViewById(R.id.share_item_click_count)).setText(clickCounts.get(position));
        ((TextView) convertView.findViewById(R.id.share_item_order_count)).setText(orderCounts.get(position));
        // The join-group and favourite amounts get the same fullwidth currency prefix that
        // ProductListAdapter writes as a literal, so "30" shows as ￥30. The share, click and order
        // counts get no prefix.
        return convertView;
    }
}
