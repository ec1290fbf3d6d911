/*
 * Binds one article row per position. The thumbnail is fetched through Volley's image loader over
 * the request queue holder's queue with the disk bitmap cache, and the three text fields are set
 * from the entries at the same index. Nothing is copied or reformatted, so a date string shows
 * exactly as it was added to the list.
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
 * Article rows (image, title, summary, date) from parallel lists: index i of each list is row i.
 * The lists are read, not copied, so changes show after notifyDataSetChanged.
 */
public class ItemListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final ImageLoader imageLoader;
    private final List<String> images;
    private final List<String> titles;
    private final List<String> summaries;
    private final List<String> dates;

    public ItemListAdapter(Context context, List<String> images, List<String> titles, List<String> summaries,
                           List<String> dates) {
        this.inflater = LayoutInflater.from(context);
        // One loader is built per adapter from RequestQueueHolder's queue and
        // DiskBitmapCache.getInstance(). BaseApplication.onCreate calls RequestQueueHolder.init
        // before any screen exists.
        this.imageLoader = new ImageLoader(RequestQueueHolder.getRequestQueue(), DiskBitmapCache.getInstance());
        this.images = images;
        this.titles = titles;
        this.summaries = summaries;
        this.dates = dates;
    }

    @Override
    public int getCount() {
        // The row count follows titles alone. The images, summaries and dates lists must be at
        // least this long, or get(position) in getView throws IndexOutOfBoundsException.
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
        // Reuses a recycled row when the list offers one. Every field is set again below, so no
        // text from the previous row is left behind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_article, parent, false);
        }
        NetworkImageView image = (NetworkImageView) convertView.findViewById(R.id.item_article_image);
        // Sets the placeholder and the failure image on every bind, before the url. A reused row
        // then shows the placeholder while the new picture loads and keeps it if the download
        // fails.
        image.setDefaultImageResId(R.drawable.item_article_default);
        image.setErrorImageResId(R.drawable.item_article_default);
        image.setImageUrl(images.get(position), imageLoader);
        ((TextView) convertView.findViewById(R.id.item_article_title)).setText(titles.get(position));
        ((TextView) convertView.findViewById(R.id.item_article_summary)).setText(summaries.get(position));
        ((TextView) convertView.findViewById(R.id.item_article_date)).setText(dates.get(position));
        return convertView;
    }
}
