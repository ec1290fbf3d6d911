/*
 * Lists the user's withdrawable orders in a paged pull-to-refresh XListView. initView shows a
 * loading dialog and starts a spinner, then initListeners sets page to 1 and makes the first
 * fetchOrders call, which posts "canwithdraw", uid, ukey, page and pagesize to
 * FetchOrdersCallback. onLoadMore moves to the next page and onRefresh or a matching activity
 * result returns to page 1; OrderCloseEvent and OrderDoneEvent rerun fetchOrders and also
 * requestOrders. The page and loadingMore fields are shared between these paths and the callbacks.
 */
package com.cafe.gm.main.weitui.caifu;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.cafe.gm.R;
import com.cafe.gm.app.App;
import com.cafe.gm.base.BaseActivity;
import com.cafe.gm.bean.event.OrderCloseEvent;
import com.cafe.gm.bean.event.OrderDoneEvent;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.net.HttpHelper;
import com.cafe.gm.net.RefreshTime;
import com.mironix.android.weituike.tuike.data.WithdrawOrder;
import com.mironix.android.weituike.tuike.handler.WeakHandler;
import com.mironix.android.weituike.tuike.util.RuntimeFlags;
import com.mironix.android.weituike.widget.XListView;
import com.mironix.android.weituike.widget.interfaces.IXListViewListener;
import com.mironix.android.weituike.widget.misc.DateTimeHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawOrderList extends BaseActivity implements IXListViewListener {

	String tag = "WithdrawList";
	/**
	 * Read from the "status" intent extra in initView, defaulting to 0.
	 */
	private int status = 0;
	XListView listView;
	OrderAdapter adapter;

	ImageView loadingImage;
	/**
	 * Blocks a second load-more while one is pending; it is set true in onLoadMore and not cleared
	 * anywhere in this class.
	 */
	boolean loadingMore = false;
	int scrollPosition = 0;
	WeakHandler<WithdrawOrderList> handler = new OrderHandler(this, this);
	public List<WithdrawOrder> orderList = new ArrayList<WithdrawOrder>();
	public List<WithdrawOrder> newOrders = null;

	/**
	 * page stays 0 until initListeners sets it to 1 just before the first fetch, and pageSize
	 * fixes 10 orders per request.
	 */
	int page = 0, pageSize = 10, count = 0, index = 0, sequence = 0;

	boolean refreshing = false;

	private void initView() {
		// dialogFragment is not declared here, so it comes from BaseActivity; it is shown before
		// any view is looked up.
		dialogFragment.show(getFragmentManager(),
		        getString(R.string.order_loading));
		status = getIntent().getIntExtra("status", 0);
		listView = (XListView) findViewById(R.id.listView);
		listView.setDividerHeight(15);
		adapter = new OrderAdapter(this, this);
		listView.setXListViewListener(this);
		loadingImage = (ImageView) findViewById(R.id.loadingImage);
		Animation operatingAnim = AnimationUtils.loadAnimation(this,
				R.anim.tip);
		loadingImage.startAnimation(operatingAnim);
		initListeners();
	}

	private void scrollToPosition(int position) {
		// smoothScrollToPosition exists only from API 8 (FROYO), so older devices jump straight to
		// the row with setSelection.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			listView.smoothScrollToPosition(position);
		} else {
			listView.setSelection(position);
		}
	}

	private void requestOrders(Context context) {
		JSONObject param = new JSONObject();
			try {
				// All three keys, and the order state value, come from string resources rather
				// than literals.
				param.put( getString( R.string.orderstate ), getString( R.string.finished ) );
				param.put( getString( R.string.userinfouid ), App.getInstance().getUserInfo().getUid() );
				param.put( getString( R.string.userinfoukey ), App.getInstance().getUserInfo()
						.getUkey() );
			} catch (JSONException e) {
				e.printStackTrace();
			}
		String url = HttpHelper.buildUrl(context, ApiUrls.BASE_URL, 59921);
		HttpHelper.request(context, getString( R.string.requestorder ),
		        url, param, new RequestOrdersCallback(this, context));
	}

	private void initListeners() {
		loadingImage.setOnClickListener(new RetryClickListener(this));
		listView.setOnScrollListener(new ScrollListener(this));
		// Set before the first fetch so onLoadMore's page >= 1 check passes and the first request
		// asks for page 1.
		page = 1;
		reloadOrders();
	}

	private void reloadOrders() {
		fetchOrders();
	}

	private void fetchOrders() {
		JSONObject param = null;
		try {
			param = new JSONObject();
			param.put("type", "canwithdraw");
			param.put("uid", App.getInstance().getUserInfo().getUid());
			param.put("ukey", App.getInstance().getUserInfo().getUkey());
			param.put("pagesize", pageSize);
			param.put("page", page);


		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpHelper.request(this, "",
		        HttpHelper.buildUrl(this, ApiUrls.BASE_URL, 59922),
		        param, new FetchOrdersCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 with RESULT_OK reloads, and it starts again from page 1.
		if (resultCode == RESULT_OK && requestCode == 1) {
			RuntimeFlags.log(tag, "onActivityResult");
			page = 1;
			reloadOrders();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weitui_withdraw_list);
		setHeaderTitle(R.string.withdraworderlist);
		EventBus.getDefault().register(this);
		initView();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(OrderCloseEvent event) {
		// An order change reloads the current page and also sends the separate requestOrders
		// query.
		fetchOrders();
		requestOrders(this);
	}

	public void onEventMainThread(OrderDoneEvent event) {
		fetchOrders();
		requestOrders(this);
	}

	@Override
	public void onLoadMore() {
		// A repeat call while loadingMore is true only shows a "loading, please wait" toast.
		if (loadingMore) {
			RuntimeFlags.toast(getApplicationContext(), "正在加载，请稍候");
		} else {
			loadingMore = true;
			// loadingMore is set before this check, so with page still 0 it stays true and no
			// request goes out; from page 1 the next call fetches page 2 with pagesize 10.
			if (page >= 1) {

				page++;
				reloadOrders();
			}
		}
	}

	@Override
	public void onRefresh() {
		// RefreshTask is posted to run 800 ms later, while the current time is saved and page 1 is
		// fetched at once.
		handler.postDelayed(new RefreshTask(this), 800);
		RefreshTime.save(DateTimeHelper.getDateTime());
		listView.setPullLoadEnable(true);
		page = 1;
		reloadOrders();
	}

}
