/*
 * Reads rows straight from activity.orderList, so notifyDataSetChanged shows the list's current
 * contents. Each row shows an order's title, money and time.
 */
package com.cafe.gm.main.weitui.caifu;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cafe.gm.R;
import com.mironix.android.weituike.tuike.data.WithdrawOrder;

/**
 * Rows of orderList; a row opens Withdraw for its order (request code 1).
 */
class OrderAdapter extends BaseAdapter {
	private final Context context;
	private final WithdrawOrderList activity;

	OrderAdapter(Context context, WithdrawOrderList activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The count is read live, so it must match the list the view was last told about.
		return activity.orderList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.orderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Views are inflated only when no recycled row is offered.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_withdraw_order, parent, false);
		}
		final WithdrawOrder order = activity.orderList.get(position);
		((TextView) convertView.findViewById(R.id.orderTitle)).setText(order.title);
		((TextView) convertView.findViewById(R.id.orderMoney)).setText("\uffe5" + order.money);
		((TextView) convertView.findViewById(R.id.orderTime)).setText(order.time);
		// The listener is set again on every bind, so a recycled row opens the order now at its
		// position, not the one it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, Withdraw.class);
				intent.putExtra("money", order.money);
				intent.putExtra("orderid", order.orderid);
				// The order's money and id travel as extras to Withdraw, and request code 1 marks
				// this launch in the activity's result handling.
				activity.startActivityForResult(intent, 1);
			}
		});
		return convertView;
	}
}
