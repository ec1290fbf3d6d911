/*
 * Draws invited friends for UserLineList and reads lineList on every call, so rows added by the
 * handler appear after notifyDataSetChanged without giving the adapter a new list.
 */
package com.cafe.gm.main.weitui.friends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cafe.gm.R;
import com.mironix.android.weituike.tuike.data.UserLine;

/**
 * Rows of UserLineList: one invited friend each, from the screen's lineList.
 */
class UserLineAdapter extends BaseAdapter {
	private final Context context;
	private final UserLineList activity;

	UserLineAdapter(Context context, UserLineList activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.lineList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.lineList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is also the id, so ids change whenever earlier rows are cleared or
		// replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused as it is; all three texts are set below on every call, so
			// no text from the row's previous friend stays.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_user_line, parent, false);
		}
		UserLine line = activity.lineList.get(position);
		((TextView) convertView.findViewById(R.id.tv_line_name)).setText(line.getNikename());
		((TextView) convertView.findViewById(R.id.tv_line_mobile)).setText(line.getMobile());
		((TextView) convertView.findViewById(R.id.tv_line_time)).setText(line.getRegtime());
		return convertView;
	}
}
