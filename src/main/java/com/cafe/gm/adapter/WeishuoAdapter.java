/*
 * Binds one post row per position. The avatar loads through Volley's loader with the disk bitmap
 * cache, the text fields come from the string lists, and the two counts are turned into text. The
 * count follows titles alone, so the other five lists must be at least as long, or get(position)
 * throws IndexOutOfBoundsException.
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
 * Rows of exp posts from parallel lists (index i of each list is post i): author avatar and name,
 * title, time, like and comment counts. The lists are read, not copied, so changes show after
 * notifyDataSetChanged.
 */
public class WeishuoAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final ImageLoader imageLoader;
    private final ArrayList<String> nicknames;
    private final ArrayList<String> avatarUrls;
    private final ArrayList<String> titles;
    private final ArrayList<String> times;
    /**
     * Counts are stored as Integer, so the String.valueOf calls in getView take the Object
     * overload. A count of 12 shows as "12", and a null entry shows as the text "null" rather than
     * throwing.
     */
    private final ArrayList<Integer> likeCounts;
    private final ArrayList<Integer> commentCounts;

    public WeishuoAdapter(Context context, ArrayList<String> nicknames, ArrayList<String> avatarUrls,
                          ArrayList<String> titles, ArrayList<String> times,
                          ArrayList<Integer> likeCounts, ArrayList<Integer> commentCounts) {
        this.inflater = LayoutInflater.from(context);
        // One Volley loader per adapter, over RequestQueueHolder's queue and
        // DiskBitmapCache.getInstance(). BaseApplication.onCreate calls RequestQueueHolder.init
        // first.
        this.imageLoader = new ImageLoader(RequestQueueHolder.getRequestQueue(), DiskBitmapCache.getInstance());
        this.nicknames = nicknames;
        this.avatarUrls = avatarUrls;
        this.titles = titles;
        this.times = times;
        this.likeCounts = likeCounts;
        this.commentCounts = commentCounts;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the post title at that position.
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no recycled row. Every field is set again below.
            convertView = inflater.inflate(R.layout.item_me_weishuo, parent, false);
        }
        NetworkImageView avatar = (NetworkImageView) convertView.findViewById(R.id.weishuo_item_avatar);
        // The placeholder is set on every bind, before the url. A reused row shows it while the
        // new avatar loads and keeps it if the download fails.
        avatar.setDefaultImageResId(R.drawable.placeholder);
        avatar.setErrorImageResId(R.drawable.placeholder);
        avatar.setImageUrl(avatarUrls.get(position), imageLoader);
        ((TextView) convertView.findViewById(R.id.weishuo_item_nickname)).setText(nicknames.get(position));
        ((TextView) convertView.findViewById(R.id.weishuo_item_title)).setText(titles.get(position));
        ((TextView) convertView.findViewById(R.id.weishuo_item_time)).setText(times.get(position));
        ((TextView) convertView.findViewById(R.id.weishuo_item_likes)).setText(String.valueOf(likeCounts.get(position)));
        ((TextView) convertView.findViewById(R.id.weishuo_item_comments)).setText(String.valueOf(commentCounts.get(position)));
        // Nicknames, titles and times are shown as received, with no trimming or formatting.
        return convertView;
    }
}
