/*
 * Shows the user's withdrawals for the status held in its arguments. newInstance stores the
 * status, and onCreateView finds the list and empty views, then sends the request. A good answer
 * attaches the empty view and a new WithdrawAdapter over the returned rows. A refused or failed
 * answer only shows a toast and leaves the list unchanged.
 */
package com.cafe.gm.main.weitui.caifu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.app.App;
import com.cafe.gm.base.BaseCallback;
import com.cafe.gm.bean.response.weitui.ResponseWithdrawBean;
import com.cafe.gm.bean.response.weitui.ResponseWithdrawListBean;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.net.HttpHelper;
import com.cafe.gm.util.JsonUtil;
import com.cafe.gm.util.ToastUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * The user's withdrawals in one status (argument "status": 1 submitted, 2 processing, 3 done, 4 void).
 */
public class WithdrawStatusFragment extends Fragment {
	ListView listView;
	View emptyView;

	/**
	 * The status goes into the arguments Bundle rather than a field, so a fragment that Android
	 * re-creates still knows its status.
	 */
	static WithdrawStatusFragment newInstance(int status) {
		WithdrawStatusFragment fragment = new WithdrawStatusFragment();
		Bundle args = new Bundle();
		args.putInt("status", status);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_wealth_list, container, false);
		listView = (ListView) view.findViewById(R.id.wealthList);
		emptyView = view.findViewById(R.id.wealthEmpty);
		// The request is sent each time the view is built, so a rebuilt page loads again.
		requestWithdrawals();
		return view;
	}

	private void requestWithdrawals() {
		JSONObject param = new JSONObject();
		// If a put fails, the error is printed and the request still goes out with the parameters
		// set so far.
		try {
			param.put("uid", App.getInstance().getUserInfo().getUid());
			param.put("ukey", App.getInstance().getUserInfo().getUkey());
			// The status is sent as text, for example 2 becomes "2".
			param.put("status", String.valueOf(getArguments().getInt("status")));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		HttpHelper.request(getActivity(), "WithdrawList", ApiUrls.BASE_URL, param, new BaseCallback() {
			@Override
			public void onSuccess(Object obj) {
				ResponseWithdrawBean bean = JsonUtil.fromJson(obj.toString(), ResponseWithdrawBean.class);
				if (!"1".equals(bean.getResult())) {
					ToastUtils.show(bean.getMsg());
					return;
				}
				// The empty view is attached only after a good answer, so it stays hidden while
				// loading or after a failure.
				listView.setEmptyView(emptyView);
				// Each answer gets a new adapter rather than an update to the old one.
				listView.setAdapter(new WithdrawAdapter(bean.getData()));
			}

			@Override
			public void onFailure(String s) {
				ToastUtils.show(s);
			}
		});
	}

	/**
	 * A static nested class holds no reference to the fragment.
	 */
	static class WithdrawAdapter extends BaseAdapter {
		private final List<ResponseWithdrawListBean> withdrawals;

		WithdrawAdapter(List<ResponseWithdrawListBean> withdrawals) {
			this.withdrawals = withdrawals;
		}

		@Override
		public int getCount() {
			// Null data counts as zero rows, which makes the list show its empty view.
			return withdrawals == null ? 0 : withdrawals.size();
		}

		@Override
		public Object getItem(int position) {
			return withdrawals.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Inflates with the parent's context because the adapter keeps none of its own.
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw, parent, false);
			}
			ResponseWithdrawListBean withdrawal = withdrawals.get(position);
			((TextView) convertView.findViewById(R.id.withdrawTitle)).setText(withdrawal.getTitle());
			((TextView) convertView.findViewById(R.id.withdrawMoney)).setText("\uffe5" + withdrawal.getMoney());
			((TextView) convertView.findViewById(R.id.withdrawStatus)).setText(withdrawal.getStatustext());
			((TextView) convertView.findViewById(R.id.withdrawInfo)).setText(
			        withdrawal.getAccounttype() + " " + withdrawal.getAccount() + "  " + withdrawal.getTime());
			// The info line joins account type, account and time, with one space after the type
			// and two before the time.
			return convertView;
		}
	}
}
