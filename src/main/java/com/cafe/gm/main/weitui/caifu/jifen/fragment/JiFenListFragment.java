/*
 * Loads and shows one kind of points records; subclasses only supply the type. onCreateView finds
 * the list and empty views, then sends a request with the user's uid, ukey and type. A good answer
 * attaches the empty view and a new JiFenAdapter over the returned rows. A refused or failed
 * answer only shows a toast.
 */
package com.cafe.gm.main.weitui.caifu.jifen.fragment;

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
import com.cafe.gm.bean.response.weitui.ResponseWeiTuiJiFenBean;
import com.cafe.gm.bean.response.weitui.ResponseWeiTuiJiFenListBean;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.net.HttpHelper;
import com.cafe.gm.util.JsonUtil;
import com.cafe.gm.util.ToastUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * Lists the user's points records of one kind (getType) as the server gives them.
 */
public abstract class JiFenListFragment extends Fragment {
	/**
	 * Both views are set in onCreateView before the request starts, so the callback can use them.
	 */
	ListView listView;
	View emptyView;

	/** "all", "get" or "out". */
	abstract String getType();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_wealth_list, container, false);
		listView = (ListView) view.findViewById(R.id.wealthList);
		emptyView = view.findViewById(R.id.wealthEmpty);
		// Sent on every view creation, so a rebuilt page fetches again.
		requestRecords();
		return view;
	}

	private void requestRecords() {
		JSONObject param = new JSONObject();
		// A failed put is printed, and the request still goes out with the parameters set so far.
		try {
			param.put("uid", App.getInstance().getUserInfo().getUid());
			param.put("ukey", App.getInstance().getUserInfo().getUkey());
			// getType is called while the view is being created, so a subclass must return its
			// value without needing state set later.
			param.put("type", getType());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		HttpHelper.request(getActivity(), "WeiTuiJiFenList", ApiUrls.BASE_URL, param, new BaseCallback() {
			@Override
			public void onSuccess(Object obj) {
				ResponseWeiTuiJiFenBean bean = JsonUtil.fromJson(obj.toString(), ResponseWeiTuiJiFenBean.class);
				// Any result other than "1" shows the server's msg and keeps whatever the list
				// showed before.
				if (!"1".equals(bean.getResult())) {
					ToastUtils.show(bean.getMsg());
					return;
				}
				// The empty view is attached only on success, so it stays hidden during loading
				// and after failures.
				listView.setEmptyView(emptyView);
				// Each answer gets a new adapter, replacing the previous rows.
				listView.setAdapter(new JiFenAdapter(bean.getData()));
			}

			@Override
			public void onFailure(String s) {
				ToastUtils.show(s);
			}
		});
	}

	/**
	 * Static, so the adapter keeps no reference to the fragment.
	 */
	static class JiFenAdapter extends BaseAdapter {
		private final List<ResponseWeiTuiJiFenListBean> records;

		JiFenAdapter(List<ResponseWeiTuiJiFenListBean> records) {
			this.records = records;
		}

		@Override
		public int getCount() {
			// Null data gives zero rows, which shows the empty view.
			return records == null ? 0 : records.size();
		}

		@Override
		public Object getItem(int position) {
			return records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// A row is inflated only when no recycled view is offered, using the parent's
				// context.
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jifen, parent, false);
			}
			ResponseWeiTuiJiFenListBean record = records.get(position);
			((TextView) convertView.findViewById(R.id.jifenRemark)).setText(record.getRemark());
			((TextView) convertView.findViewById(R.id.jifenTime)).setText(record.getCreatetime());
			((TextView) convertView.findViewById(R.id.jifenIntegral)).setText(record.getIntegral());
			// Each row shows the record's remark, creation time and integral, in that order.
			return convertView;
		}
	}
}
