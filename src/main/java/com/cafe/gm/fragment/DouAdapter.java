/*
 * Keeps rows in one list and builds row views through DouViewHolder. getView reuses a recycled
 * row's holder, and a subclass's convert fills it for the item at that position. Changes go
 * through addMoreItems or removeAllItems, which notify the list.
 */
package com.cafe.gm.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items, each row inflated from one layout and filled by convert.
 */
public abstract class DouAdapter<T> extends BaseAdapter {
	protected final Context mContext;
	private final int mLayoutId;
	/**
	 * Public and mutable; editing it directly does not refresh the list until notifyDataSetChanged
	 * is called.
	 */
	public final List<T> items = new ArrayList<T>();

	public DouAdapter(Context context, int layoutId) {
		mContext = context;
		mLayoutId = layoutId;
	}

	public abstract void convert(DouViewHolder helper, T item, int position);

	/** Appends a page of items after those already shown. */
	public void addMoreItems(List<T> more) {
		// A null page throws NullPointerException from ArrayList.addAll; an empty page just
		// redraws.
		items.addAll(more);
		notifyDataSetChanged();
	}

	public void removeAllItems() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids are not stable across inserts or removals.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is null for a fresh row, which inflates mLayoutId; otherwise its tag holder
		// is reused.
		DouViewHolder holder = DouViewHolder.get(mContext, convertView, parent, mLayoutId);
		convert(holder, getItem(position), position);
		return holder.getConvertView();
	}
}
