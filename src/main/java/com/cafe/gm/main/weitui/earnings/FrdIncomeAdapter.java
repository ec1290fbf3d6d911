/*
 * Reads rows live from activity.incomeList, so the list must be changed before
 * notifyDataSetChanged is called. Each row shows the friend's name, the order title, the money as
 * a gain and the time.
 */
package com.cafe.gm.main.weitui.earnings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cafe.gm.R;
import com.mironix.android.weituike.tuike.data.FriendIncome;

/**
 * Rows of incomeList: the friend, the order, the user's income from it and its time.
 */
class FrdIncomeAdapter extends BaseAdapter {
	private final Context context;
	private final FrdIncomeList activity;

	FrdIncomeAdapter(Context context, FrdIncomeList activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.incomeList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.incomeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Views are inflated only when no recycled row is offered, and every field is set
			// again on each bind.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_frd_income, parent, false);
		}
		FriendIncome income = activity.incomeList.get(position);
		((TextView) convertView.findViewById(R.id.incomeName)).setText(income.name);
		((TextView) convertView.findViewById(R.id.incomeTitle)).setText(income.title);
		((TextView) convertView.findViewById(R.id.incomeMoney)).setText("+\uffe5" + income.money);
		((TextView) convertView.findViewById(R.id.incomeTime)).setText(income.time);
		// Money shows with a plus sign and currency sign ahead of the raw value, for example "+"
		// then the sign then 5.00.
		return convertView;
	}
}
