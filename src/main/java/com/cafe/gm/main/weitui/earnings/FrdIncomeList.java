/*
 * Lists friends' income one page at a time in a pull-to-refresh list. onCreate requests page 1 and
 * shows the loading indicator. onLoadMore requests the next page, and onRefresh goes back to page
 * 1. Each response goes to FrdIncomeCallback, and the handler, adapter and listeners are all given
 * this activity, so they share its public lists and paging fields. The loading flag is set only in
 * onLoadMore; nothing in this class clears it.
 */
package com.cafe.gm.main.weitui.earnings;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.cafe.gm.R;
import com.cafe.gm.app.App;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.net.HttpHelper;
import com.cafe.gm.net.RefreshTimeStore;
import com.cafe.gm.base.BaseActivity;
import com.mironix.android.weituike.tuike.data.FriendIncome;
import com.mironix.android.weituike.tuike.handler.ActivityHandler;
import com.mironix.android.weituike.tuike.util.RuntimeFlags;
import com.mironix.android.weituike.widget.XListView;
import com.mironix.android.weituike.widget.interfaces.IXListViewListener;
import com.mironix.android.weituike.widget.misc.DateTimeHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FrdIncomeList extends BaseActivity implements IXListViewListener {

	String logTag = "FrdIncomeList";

	XListView listView;
	ImageView loadingIcon;

	boolean loading = false;

	/**
	 * The handler is built during field initialisation, before onCreate, and receives this
	 * activity twice.
	 */
	ActivityHandler<FrdIncomeList> handler = new FrdIncomeHandler(this, this);

	FrdIncomeAdapter adapter;
	public List<FriendIncome> incomeList = new ArrayList<FriendIncome>();
	public List<FriendIncome> tempList = null;

	int currentPage = 0;
	int pageSize = 10;
	int pendingPage = 0;
	int lastPage = 0;
	int totalCount = 0;
	boolean hasMore = false;

	private void initViews() {
		listView = (XListView) findViewById(R.id.xlv_userlist_view);
		adapter = new FrdIncomeAdapter(this, this);
		listView.setXListViewListener(this);

		loadingIcon = (ImageView) findViewById(R.id.piv_loading);
		Animation loadingAnimation = AnimationUtils.loadAnimation(
				this, R.anim.anim_loading_rotate);
		loadingIcon.startAnimation(loadingAnimation);

		loadingIcon.setOnClickListener(new FrdIncomeLoadingClickListener(this));

		listView.setOnScrollListener(new FrdIncomeScrollListener(this));
	}

	/**
	 * If building the JSON throws, the request still goes out with whatever fields were already
	 * put.
	 */
	private void requestIncome(int page) {
		JSONObject jObj = null;
		try {
			jObj = new JSONObject();
			jObj.put("type", "all");
			jObj.put("uid", App.getInstance().getUserInfo().getUid());
			jObj.put("ukey", App.getInstance().getUserInfo().getUkey());
			jObj.put("target", "friends");
			// The page size is fixed at 10, and page numbers start at 1, as onCreate shows.
			jObj.put("pagesize", pageSize);
			jObj.put("page", page);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// The result arrives asynchronously in FrdIncomeCallback, which holds this activity.
		HttpHelper.request(this, "Msg_GetIncome",
				HttpHelper.buildUrl(this, ApiUrls.BASE_URL, 59923), jObj,
				new FrdIncomeCallback(this));
	}

	private void loadPage(int page, boolean isDefault) {
		// Only the first load from onCreate passes true. Refresh and load-more pass false, so the
		// indicator is not shown again.
		if (isDefault) {
			findViewById(R.id.ll_loading_indicator).setVisibility(
					View.VISIBLE);
		}
		requestIncome(page);
	}

	final void scrollToPosition(int position) {
		// smoothScrollToPosition exists only from API 8 (Froyo), so older devices jump straight to
		// the row instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			listView.smoothScrollToPosition(position);
		} else {
			listView.setSelection(position);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		RuntimeFlags.log(logTag, "onCreate");
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_xlist_view);
		setHeaderTitle("推友收益");
		initViews();

		currentPage = 1;
		loadPage(currentPage, true);
	}

	@Override
	public void onLoadMore() {
		// While a page load is in flight, further load-more calls only show a "please wait" toast.
		if (loading) {
			RuntimeFlags.showToast(getApplicationContext(),
					"正在加载，请稍候");
		} else {
			loading = true;
			// loading becomes true even when this guard fails. currentPage is 0 only before
			// onCreate sets it; from 1 the next request is page 2.
			if (currentPage >= 1) {
				currentPage++;
				loadPage(currentPage, false);
			}

		}
	}

	@Override
	public void onRefresh() {
		// The refresh runnable runs 800 ms later, while the page-1 request goes out at once.
		handler.postDelayed(new FrdIncomeRefreshRunnable(this), 800);
		RefreshTimeStore.setLastRefreshTime(DateTimeHelper.getDateTime());
		listView.setPullLoadEnable(true);
		// The reset does not touch loading, so a load-more still pending keeps blocking further
		// load-mores.
		currentPage = 1;
		loadPage(currentPage, false);
	}

}
