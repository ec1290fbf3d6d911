/*
 * Creates list fragments through DouFragment.newInstance, each given the URL and an anonymous
 * DouAdapter that fills list_common_cell rows from JSONObject items. Both overloads bind the same
 * four fields: image, title, share count and type. One overload also passes a fragment name on to
 * newInstance.
 */
package com.cafe.gm.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.fragment.DouAdapter;
import com.cafe.gm.fragment.DouFragment;
import com.cafe.gm.fragment.DouViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentUtils {
	public static Fragment getDouFragment(Context mContext, String url, String fragmentName){
		return DouFragment.newInstance(url, new DouAdapter<JSONObject>(mContext, R.layout.list_common_cell) {
			@Override
			public void convert(DouViewHolder helper, JSONObject item, int position) {
				ImageView image = helper.getView(R.id.item_image);
				TextView tv_title = helper.getView(R.id.item_title);
				TextView tv_click = helper.getView(R.id.item_click);
				TextView tv_tag = helper.getView(R.id.item_tag);
				try {
					ImageLoaderUtils.displayImage(item.getString("image"), image);
					tv_title.setText(item.getString("title"));
					// A share value of "12" is shown as "12分享".
					tv_click.setText(item.getString("share") + "分享");
					tv_tag.setText(item.getString("type"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		},fragmentName);
	}

	public static Fragment getDouFragment(Context mContext, String url){
		return DouFragment.newInstance(url, new DouAdapter<JSONObject>(mContext, R.layout.list_common_cell) {
			@Override
			public void convert(DouViewHolder helper, JSONObject item, int position) {
				ImageView image = helper.getView(R.id.item_image);
				TextView tv_title = helper.getView(R.id.item_title);
				TextView tv_click = helper.getView(R.id.item_click);
				TextView tv_tag = helper.getView(R.id.item_tag);
				try {
					ImageLoaderUtils.displayImage(item.getString("image"), image);
					tv_title.setText(item.getString("title"));
					tv_click.setText(item.getString("share") + "分享");
					tv_tag.setText(item.getString("type"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
