/*
 * Shows a grid of seven sharing targets and returns the picked one to the caller as an integer
 * "type" extra under result code 100, then closes; the close button finishes without setting a
 * result. iconIds and labelIds are parallel arrays, so grid position i pairs icon i with label i
 * and maps to type i + 1 in onItemClick.
 */
package com.cafe.gm.main.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.adapter.ShareGridAdapter;

/**
 * 第三方分享
 */
public class ShareToThirdPart extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private GridView gridView;
	private ShareGridAdapter adapter;
	private TextView closeButton;
	private int[] iconIds;
	private int[] labelIds;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	private void initViews() {

		closeButton = (TextView) findViewById(R.id.close_button);
		closeButton.setOnClickListener(this);
		gridView = (GridView) findViewById(R.id.grid_view);

		// Order here must match labelIds and the position switch in onItemClick.
		iconIds = new int[] { R.drawable.sns_wechat, R.drawable.sns_moments,
				R.drawable.sns_favorites, R.drawable.sns_tencent_weibo, R.drawable.sns_sina, R.drawable.sns_qzone,
				R.drawable.sns_qq };

		labelIds = new int[] { R.string.wechat, R.string.moments,
				R.string.favor_icon, R.string.tencent_weibo, R.string.sinaweibo, R.string.qzone, R.string.qq };

		adapter = new ShareGridAdapter(this, iconIds, labelIds);
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Finishes without setResult, so the caller receives the default canceled result.
		this.finish();

	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setContentView(R.layout.dialog_share);

		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

		Intent intent = new Intent();

		// Maps position to type by adding one: position 0 gives 1, position 6 gives 7; any other
		// position gives 0.
		switch (position) {
		case 0:// 微信好友
			intent.putExtra("type", 1);
			break;
		case 1:// 微信朋友圈
			intent.putExtra("type", 2);
			break;
		case 2:// 微信收藏
			intent.putExtra("type", 3);
			break;
		case 3:// 腾讯微博
			intent.putExtra("type", 4);
			break;
		case 4:// 新浪微博
			intent.putExtra("type", 5);
			break;
		case 5:// qq空间
			intent.putExtra("type", 6);
			break;
		case 6:// qq好友
			intent.putExtra("type", 7);
			break;
		default:
			intent.putExtra("type", 0);
			this.setResult(100, intent);
			break;
		}
		// Every choice, including the default, returns under the same result code 100.
		this.setResult(100, intent);
		this.finish();
	}

}
