/*
 * Lists the friends this user invited, one page at a time in a pull-to-refresh list. onCreate
 * requests page 1, onLoadMore requests the next page, and onRefresh goes back to page 1. Each
 * response goes to UserLineCallback, and the handler, adapter and listeners are given this
 * activity, so they share its public lists and paging fields. The loading flag is set only in
 * onLoadMore; nothing in this class clears it.
 */
package com.cafe.gm.main.weitui.friends;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.cafe.gm.R;
import com.cafe.gm.app.App;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.net.HttpHelper;
import com.cafe.gm.net.RefreshTimeStore;
import com.cafe.gm.base.BaseActivity;
import com.mironix.android.weituike.tuike.data.UserLine;
import com.mironix.android.weituike.tuike.handler.ActivityHandler;
import com.mironix.android.weituike.tuike.util.RuntimeFlags;
import com.mironix.android.weituike.widget.XListView;
import com.mironix.android.weituike.widget.interfaces.IXListViewListener;
import com.mironix.android.weituike.widget.misc.DateTimeHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的推友
 */
public class UserLineList extends BaseActivity implements IXListViewListener {

	/**
	 * The handler is built during field initialisation, before onCreate runs, and receives this
	 * activity twice.
	 */
	ActivityHandler<UserLineList> handler = new UserLineHandler(this, this);
	private String logTag = "UserLineList";

	XListView listView;
	ImageView loadingIcon;

	UserLineAdapter adapter;

	private int lineCount = 0;
	boolean loading = false;
	int pendingPage = 0;
	public List<UserLine> lineList = new ArrayList<UserLine>();
	public List<UserLine> tempList = null;
	int currentPage = 0;
	int pageSize = 10;
	int lastPage = 0;
	int lastCount = 0;
	int totalCount = 0;
	boolean hasMore = false;

	private void initViews() {

		// This logs "doMessage" each time the views are built.
		RuntimeFlags.log(logTag, "doMessage");

		listView = (XListView) findViewById(R.id.xlv_userlist_view);
		adapter = new UserLineAdapter(this, this);
		listView.setXListViewListener(this);
		loadingIcon = (ImageView) findViewById(R.id.piv_loading);
		Animation loadingAnimation = AnimationUtils.loadAnimation(
				this, R.anim.anim_loading_rotate);
		loadingIcon.startAnimation(loadingAnimation);

		loadingIcon.setOnClickListener(new UserLineLoadingClickListener(this));

		listView.setOnScrollListener(new UserLineScrollListener(this));
	}

	final void scrollToPosition(int position) {
		// smoothScrollToPosition needs API 8 (Froyo); earlier releases jump straight to the row.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			listView.smoothScrollToPosition(position);
		} else {
			listView.setSelection(position);
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

		super.onActivityResult(requestCode, resultCode, intent);

	}

	/**
	 * If building the JSON throws, the request still goes out with the fields put so far.
	 */
	private void requestLines(int page) {
		JSONObject jObj = null;
		try {
			jObj = new JSONObject();
			jObj.put("uid", App.getInstance().getUserInfo().getUid());
			jObj.put("ukey", App.getInstance().getUserInfo().getUkey());
			// The page size is fixed at 10, and page numbers start at 1, as onCreate shows.
			jObj.put("pagesize", pageSize);
			jObj.put("page", page);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// The result arrives asynchronously in UserLineCallback, which holds this activity.
		HttpHelper.request(this, "Msg_GetUserLine",
				HttpHelper.buildUrl(this, ApiUrls.BASE_URL, 59952), jObj,
				new UserLineCallback(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_xlist_view);
		setHeaderTitle("邀请的推友");

		initViews();
		currentPage = 1;
		// Unlike the income list, the first request shows no separate loading indicator.
		requestLines(currentPage);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onLoadMore() {
		// While a load is in flight, further load-more calls only show a "please wait" toast.
		if (loading) {
			RuntimeFlags.showToast(getApplicationContext(),
					"正在加载，请稍候");
		} else {
			loading = true;
			// loading becomes true even when this guard fails; from page 1 the next request is
			// page 2.
			if (currentPage >= 1) {
				currentPage++;
				requestLines(currentPage);
			}
		}
	}

	@Override
	public void onRefresh() {
		// The refresh runnable runs 800 ms later, while the page-1 request goes out immediately.
		handler.postDelayed(new UserLineRefreshRunnable(this), 800);
		RefreshTimeStore.setLastRefreshTime(DateTimeHelper.getDateTime());
		listView.setPullLoadEnable(true);
		// The reset leaves loading untouched, so a pending load-more still blocks the next one.
		currentPage = 1;
		requestLines(currentPage);
	}

}
