/*
 * Binds one history row per event from four parallel string lists. The picture loads through
 * Volley with the disk bitmap cache, then status, time and message are set as text. Unlike the
 * other row adapters, the count and getItem follow statuses. So thumbs, times and messages must be
 * at least as long as statuses, or get(position) throws IndexOutOfBoundsException.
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
 * Rows of one share's history from parallel lists: status, picture, time and message of event i.
 */
public class ShareRecordAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final ImageLoader imageLoader;
    private final ArrayList<String> statuses;
    private final ArrayList<String> thumbs;
    private final ArrayList<String> times;
    private final ArrayList<String> messages;

    public ShareRecordAdapter(Context context, ArrayList<String> statuses, ArrayList<String> thumbs,
                              ArrayList<String> times, ArrayList<String> messages) {
        this.inflater = LayoutInflater.from(context);
        // One loader per adapter, over RequestQueueHolder's queue and
        // DiskBitmapCache.getInstance(). Both are ready once BaseApplication.onCreate has run.
        this.imageLoader = new ImageLoader(RequestQueueHolder.getRequestQueue(), DiskBitmapCache.getInstance());
        this.statuses = statuses;
        this.thumbs = thumbs;
        this.times = times;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return statuses.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the status string, the same text the row shows first.
        return statuses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only without a recycled row. All four fields are set again below.
            convertView = inflater.inflate(R.layout.item_me_share_record, parent, false);
        }
        // The placeholder is set before the url on each bind. A reused row shows it while the new
        // picture loads and keeps it when the download fails.
        NetworkImageView thumb = (NetworkImageView) convertView.findViewById(R.id.share_record_item_thumb);
        thumb.setDefaultImageResId(R.drawable.default_light);
        thumb.setErrorImageResId(R.drawable.default_light);
        thumb.setImageUrl(thumbs.get(position), imageLoader);
        ((TextView) convertView.findViewById(R.id.share_record_item_status)).setText(statuses.get(position));
        ((TextView) convertView.findViewById(R.id.share_record_item_time)).setText(times.get(position));
        ((TextView) convertView.findViewById(R.id.share_record_item_msg)).setText(messages.get(position));
        // Times and messages are shown exactly as received; no date parsing happens here.
        return convertView;
    }
}
